/*
 * Application subclass that starts the app's libraries once per process and routes incoming chat
 * messages. onCreate publishes the instance through a static field and seeds the network flag. It
 * then starts the chat library (main process only), image loading, analytics and sharing, the X5
 * web core, the beauty renderer and the Zego live room, in that order. Zego must come after the
 * renderer because its filter factory takes mFURenderer. Received messages go to EventBus, to a
 * system notification or straight to an activity. Incoming-call messages are batched by a
 * one-second timer shared through `list`. Network observers are told only when connectivity
 * actually changes.
 */
package com.jalvolin.myapplication.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalvolin.myapplication.NetWork.NetConnectionObserver;
import com.jalvolin.myapplication.NetWork.NetConnectionSubject;
import com.jalvolin.myapplication.NetWork.NetWorkUtil;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.FUVideoFilterFactory;
import com.jalvolin.myapplication.VideoTalk.PrefUtil;
import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.VideoTalk.ZegoAppHelper;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.message.CameraMessageContent;
import com.jalvolin.myapplication.message.GiftMessageContent;
import com.jalvolin.myapplication.message.TaskMessageContent;
import com.jalvolin.myapplication.message.TimeMessageContent;
import com.jalvolin.myapplication.message.VideoStateMessageContent;
import com.jalvolin.myapplication.message.module.MyExtensionModule;
import com.jalvolin.myapplication.message.provider.CameraMessageProvider;
import com.jalvolin.myapplication.message.provider.CustomPrivateConversationProvider;
import com.jalvolin.myapplication.message.provider.GiftMessageProvider;
import com.jalvolin.myapplication.message.provider.UnknownTaskMessageProvider;
import com.jalvolin.myapplication.message.provider.VideoStateMessageProvider;
import com.jalvolin.myapplication.timeMessage.TimeMessageActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.faceunity.FURenderer;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the network-status subject: observers register here, and notifyNetObserver fans a change
 * out to them.
 */
public class MyApplication extends Application implements NetConnectionSubject {
    /**
     * 网络状态通知中心
     */
    private boolean currentNetType = false;
    /**
     * Registered network observers in insertion order; addNetObserver keeps each observer in it at
     * most once.
     */
    private List<NetConnectionObserver> observers = new ArrayList<>();
    private static final String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";
    /**
     * EventBus event name posted when the chat connection reports that the account was logged in
     * elsewhere.
     */
    public static final String CONTENTED_BROKEN = "contented_broken";
    /**
     * Audio/video config built by initZegoSDK, and only when the SDK starts successfully; it stays
     * null if every init has failed.
     */
    public ZegoAvConfig config;
    private static final long DEFAULT_ZEGO_APP_ID = 123456789L;
    public static int callMinutes;
    public static long timestamp;
    private Timer timer;
    public static String clipboard = "";//剪切板
    public static boolean videoChatSwitch = true;
    // 滤镜特效处理器
    private FURenderer mFURenderer;
    /**
     * Set at the start of onCreate and read by getContext and the Zego SDK context, so both return
     * null before onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call because the Zego SDK context and the message callbacks
        // reach the application through this field.
        application = this;
        // Seeds the last known state so that a later notifyNetObserver call with the same value is
        // ignored.
        currentNetType = NetWorkUtil.isNetworkAvailable(this);
        // Created before initRongCloud because the message listener schedules incoming-call tasks
        // on this timer.
        timer = new Timer();
        initRongCloud();
        initFresco();
        initUmeng();
        initX5();
        // Must run before initZego: openAdvancedFunctions hands mFURenderer to the filter factory,
        // which would otherwise receive null.
        initFU();
        initZego();
    }


    /**
     * Returns the application instance as a Context; null if called before onCreate.
     */
    public static Context getContext() {
        return application;
    }

    /**
     * Finds the process whose pid equals this one in the running-process list and returns its
     * name, or null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * 初始化融云
     */
    private void initRongCloud() {

        // The main process is named after the package, so push setup, init and registrations run
        // only there. The connection and receive listeners below are still set in every process.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            /**
             * 推送处理
             */
            PushConfig config = new PushConfig.Builder()
                    .enableHWPush(true)
                    .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                    .build();
            // Push config is handed over before RongIM.init.
            RongPushClient.setPushConfig(config);

            RongIM.init(this);
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            RongIM.getInstance().registerConversationTemplate(new CustomPrivateConversationProvider());

            // Swaps the stock extension module for MyExtensionModule; if the list is null or holds
            // no DefaultExtensionModule, the custom one is not registered either.
            List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
            IExtensionModule defaultModule = null;
            if (moduleList != null) {
                for (IExtensionModule module : moduleList) {
                    if (module instanceof DefaultExtensionModule) {
                        defaultModule = module;
                        break;
                    }
                }
                if (defaultModule != null) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                    RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
                }
            }

            // The custom content classes are registered so that received messages of these types
            // arrive as those classes and the instanceof dispatch below can match them.
            RongIM.registerMessageType(GiftMessageContent.class);
            RongIM.registerMessageType(TaskMessageContent.class);
            RongIM.registerMessageType(CameraMessageContent.class);
            RongIM.registerMessageType(VideoStateMessageContent.class);
            RongIM.registerMessageType(TimeMessageContent.class);
            RongIM.registerMessageTemplate(new GiftMessageProvider());
            RongIM.registerMessageTemplate(new UnknownTaskMessageProvider());
            RongIM.registerMessageTemplate(new CameraMessageProvider());
            RongIM.registerMessageTemplate(new VideoStateMessageProvider());

        }

        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());

        // Pending incoming-call messages, written by the receive callback and drained on the timer
        // thread, hence the synchronized wrapper.
        final List<VideoStateMessageContent> list = Collections.synchronizedList(new ArrayList<>());
        // Every received message first posts RongRefreshMessage, then is dispatched by content
        // type. Types not listed get only the refresh event. The callback always returns true.
        RongIM.setOnReceiveMessageListener((message, i) -> {
            EventBus.getDefault().post(new EventMessage<>("RongRefreshMessage"));

            MessageContent content = message.getContent();
            if (content instanceof GiftMessageContent) {
                //视频聊天中，收到礼物信息
                EventBus.getDefault().post(new EventMessage<>("single_call_receive_gift_message", content));
            } else if (content instanceof TaskMessageContent) {
                EventBus.getDefault().post(new EventMessage<>("single_call_receive_task_message", content));
            } else if (content instanceof CameraMessageContent) {
                //视频聊天中，收到摄像头调用信息。
                EventBus.getDefault().post(new EventMessage<>("single_call_receive_camera_message", content));
            } else if (content instanceof TextMessage) {
                // Plain text turns into a system notification titled by the sender id.
                initNotification(((TextMessage) content).getContent(), message.getTargetId());
            } else if (content instanceof TimeMessageContent) {
                TimeMessageContent timeMessageContent = (TimeMessageContent) content;
                // Time messages open TimeMessageActivity at once with the message extra. NEW_TASK
                // is required because the start comes from an application context rather than an
                // activity.
                Intent intent = new Intent(getContext(), TimeMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra", timeMessageContent.getExtra());
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            } else if (content instanceof VideoStateMessageContent) {
                // Outside the call screen, call messages are collected and acted on one second
                // later. Inside it, they go straight to the open VideoTalkActivity over EventBus.
                Activity currentActivity = AppManager.getAppManager().currentActivity();
                if (currentActivity != null && currentActivity instanceof VideoTalkActivity) {//在视频界面，直接置顶弹出
                    EventBus.getDefault().post(new EventMessage<>("single_call_receive_video_chat_message", content));
                } else {
                    VideoStateMessageContent videoStateMessageContent = (VideoStateMessageContent) content;
                    if (videoStateMessageContent != null) {
                        list.add(videoStateMessageContent);
                        // Each call schedules its own task one second later, but all tasks share
                        // `list`. Only the newest message collected in that window is acted on,
                        // and the `clear()` drops any earlier ones; the later tasks find it empty.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                VideoStateMessageContent model;
                                // Reading the last entry and clearing must happen together under
                                // the list's own lock, or a message added between the two steps
                                // would be lost without being read.
                                synchronized (list) {
                                    if (list.isEmpty()) return;
                                    model = list.get(list.size() - 1);
                                    list.clear();
                                }
                                String state = model.getState();
                                String value = model.getVideoTimestamp();
                                // A value with a fractional part is cut at the point before
                                // parsing, so "12.5" parses as 12. Non-numeric text drops the
                                // message.
                                try {
                                    // The parse result is discarded; the parse only validates. A
                                    // null or empty timestamp skips both branches and the message
                                    // goes on.
                                    if (!TextUtils.isEmpty(value) && !value.contains("."))
                                        Long.parseLong(model.getVideoTimestamp());
                                    else if (!TextUtils.isEmpty(value) && value.contains("."))
                                        Long.parseLong(model.getVideoTimestamp().substring(0, value.indexOf(".")));
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Only state "0" starts VideoTalkActivity as an incoming call with
                                // the sender, room and type. Any other state ends here after the
                                // list has already been drained.
                                if (!TextUtils.isEmpty(state) && state.equals("0")) {
                                    Intent intent = new Intent(getContext(), VideoTalkActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("targetId", model.getTargetId());
                                    intent.putExtra("roomName", model.getRoomName());
                                    intent.putExtra("type", model.getType());
                                    intent.putExtra("callType", "incoming_call");
                                    PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
                                    try {
                                        pendingIntent.send();
                                    } catch (PendingIntent.CanceledException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 1000);
                    }
                }
            }
            return true;
        });

    }


    /**
     * 初始化友盟统计与分享
     */
    private void initUmeng() {
        // Analytics start with no app key or channel passed here and phone as the device type.
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Page statistics are recorded manually by the screens rather than collected
        // automatically.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * 初始化fresco
     */
    private void initFresco() {
        // Downsampling lets the image pipeline decode large images at the size of their target
        // view.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build());
    }

    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean x5Core) {
                // x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Starts loading the X5 web core; both callbacks are empty, so nothing here waits for or
        // reacts to completion.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * An observer already in the list is ignored, so a repeated add does not cause double
     * callbacks.
     */
    public void addNetObserver(NetConnectionObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Removing an observer that is not registered does nothing.
     */
    public void removeNetObserver(NetConnectionObserver observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    /**
     * Only a real change is broadcast. With the stored state true, notifyNetObserver(true) returns
     * at once; notifyNetObserver(false) stores false and calls updateNetStatus(false) on each
     * observer in registration order.
     */
    public void notifyNetObserver(boolean isConnected) {
        if (currentNetType == isConnected) return;
        currentNetType = isConnected;
        if (observers != null && observers.size() > 0) {
            for (NetConnectionObserver mObserver : observers) {
                mObserver.updateNetStatus(isConnected);
            }
        }
    }

    //生成一个notify
    private void initNotification(String content, String targetId) {
        // Builds and posts one notification per text message. On Android O and later a
        // notification needs a channel, so channel "1" is created on every call; creating an
        // existing id again does not add a second channel.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        String title = "";
        try {
            // Sender ids "-1" and "-2" get the system-message title, and any other sender gets the
            // generic one. A null targetId throws inside the try and leaves the title empty.
            if (targetId.equals("-1") || targetId.equals("-2")) {
                title = "系统消息";
            } else {
                title = "消息";
            }
        } catch (Exception e) {

        }
        // The current time in milliseconds, cut to an int, serves as the notification id, so each
        // message gets its own entry instead of replacing the previous one.
        int id = (int) System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        Intent intent = new Intent(getContext(),
                MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a tap returns to an existing MainActivity and clears the
        // screens above it rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with the same intent each time, so every notification shares one
        // PendingIntent to MainActivity.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(getContext(),
                0,
                intent, 0);

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setNumber(1);
        builder.setTicker(title);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentIntent(contentPendingIntent);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
        notificationManager.notify(id, builder.build());

    }

    /**
     * The SDK context must be set before initSDK. The null so and log paths are passed as is; the
     * app context comes from the static application field. The live room is stored back in
     * ZegoAppHelper afterwards.
     */
    private void initZego() {
        ZegoLiveRoom liveRoom = ZegoAppHelper.getLiveRoom();
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @Override
            public String getSoFullPath() {
                return null;
            }
            @Override
            public String getLogPath() {
                return null;
            }
            @Override
            public Application getAppContext() {
                return MyApplication.application;
            }
        });
        initZegoSDK(liveRoom);
        ZegoAppHelper.saveLiveRoom(liveRoom);
    }

    /**
     * Hardware codecs and the external filter factory are set first, then the app id and sign key
     * are resolved, and the AV config is applied only after a successful initSDK.
     */
    private void initZegoSDK(ZegoLiveRoom liveRoom) {
        ZegoLiveRoom.requireHardwareEncoder(true);
        ZegoLiveRoom.requireHardwareDecoder(true);

        openAdvancedFunctions();

        long appId = 0L;
        String signKey = "";
        int appFlavor = PrefUtil.getInstance().getCurrentAppFlavor();
        // Flavor 3 reads the id and key saved in preferences. Flavors 0 to 2 use the default id,
        // and 2 also turns on the WebRTC preference. Any other flavor leaves appId at 0.
        if (appFlavor == 3) {
            appId = PrefUtil.getInstance().getAppId();
            signKey = PrefUtil.getInstance().getAppSignKey();
        } else {
            switch (appFlavor) {
                case 0:
                case 1:
                    appId = DEFAULT_ZEGO_APP_ID;
                    break;
                case 2:
                    appId = DEFAULT_ZEGO_APP_ID;
                    PrefUtil.getInstance().setAppWebRtc(true);
                    break;
            }
            byte[] appSignKey = ZegoAppHelper.requestSignKey(appId);
            signKey = ZegoAppHelper.convertSignKey2String(appSignKey);
        }
        byte[] signData;
        // If no usable id or key came out of the branch above, the default app id and its
        // requested key are used, so initSDK always receives a non-zero id.
        if (appId == 0L || TextUtils.isEmpty(signKey)) {
            appId = DEFAULT_ZEGO_APP_ID;
            signData = ZegoAppHelper.requestSignKey(appId);
        } else {
            signData = ZegoAppHelper.parseSignKeyFromString(signKey);
        }

        ZegoLiveRoom.setBusinessType(PrefUtil.getInstance().getBusinessType());
        // Apart from the toast on failure, the result only decides whether the AV config is
        // applied.
        boolean initOK = liveRoom.initSDK(appId, signData);
        liveRoom.setLatencyMode(4);

        if (!initOK) {
            Toast.makeText(MyApplication.this, R.string.vt_toast_init_sdk_failed,
                    Toast.LENGTH_LONG).show();
        } else {
            // 设置分辨率 音频
            int mZegoQuality = PrefUtil.getInstance().getLiveQuality();
            // A stored quality outside 0 to 5 means custom settings. They start from level 3 and
            // then take bitrate, fps and resolution from preferences. An entry formatted as
            // "1280x720" splits into width 1280 and height 720, and the setters receive (720,
            // 1280).
            if (mZegoQuality < 0 || mZegoQuality > 5) {// customs
                mZegoQuality = 3;
                config = new ZegoAvConfig(mZegoQuality);
                int bitrate = PrefUtil.getInstance().getLiveQualityBitrate();
                //设置码率
                config.setVideoBitrate(bitrate);
                //设置FPS
                config.setVideoFPS(PrefUtil.getInstance().getLiveQualityFps());
                int pos = PrefUtil.getInstance().getLiveQualityResolution();
                String[] resolutions = getResources().getStringArray(R.array.zg_resolutions);
                String[] split = resolutions[pos].split("x");
                int width = Integer.parseInt(split[0].trim());
                int height = Integer.parseInt(split[1].trim());
                //设置分辨率
                config.setVideoEncodeResolution(height, width);
                config.setVideoCaptureResolution(height, width);
            } else {
                config = new ZegoAvConfig(mZegoQuality);
            }
            liveRoom.setAVConfig(config);
        }
    }

    /**
     * Tears down the current SDK session and repeats the whole initZego path, so changed flavor,
     * key or quality preferences take effect.
     */
    public void reInitZegoSDK() {
        ZegoAppHelper.getLiveRoom().unInitSDK();
        initZego();
    }

    /**
     * Reads mFURenderer at the moment it is called, which is why initFU has to have run earlier.
     */
    private void openAdvancedFunctions() {
        // 设置外部视频滤镜工厂
        ZegoLiveRoom.setVideoFilterFactory(new FUVideoFilterFactory(mFURenderer));
    }

    /**
     * The renderer library is initialised before the renderer is built, with no default effect
     * applied.
     */
    private void initFU() {
        FURenderer.initFURenderer(this);

        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(0)
                .defaultEffect(null)
                .build();
    }


    /**
     * Drops the pending call tasks. A cancelled Timer cannot schedule again, so a fresh one takes
     * its place for the calls that come in after the main screen opens again.
     */
    public void rxTimerCancel() {
        // A null timer leaves the method doing nothing.
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
        }
    }

    /**
     * Logs each connection state. Only KICKED_OFFLINE_BY_OTHER_CLIENT posts CONTENTED_BROKEN so
     * screens can react; states not listed are ignored.
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
        public void onChanged(ConnectionStatus status) {
            switch (status) {
                case CONNECTED:
                    Log.e("CONNECTED", "连接成功");
                    break;
                case DISCONNECTED:
                    Log.e("DISCONNECTED", "断开连接");
                    break;
                case CONNECTING:
                    Log.e("CONNECTING", "连接中");
                    break;
                case NETWORK_UNAVAILABLE:
                    Log.e("NETWORK_UNAVAILABLE", "网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    Log.e("KICKED_OFFLINE_BY", "用户账户在其他设备登录");
                    EventBus.getDefault().post(new EventMessage<>(CONTENTED_BROKEN));
                    break;
            }
        }
    }

    /**
     * Returns the renderer built in initFU, or null if called before onCreate has reached initFU.
     */
    public FURenderer getFURenderer() {
        return mFURenderer;
    }
}
