/*
 * Sends the current user's profile, do-not-disturb, share and logout requests, and reports results
 * as tagged EventMessage posts on the default EventBus, using the tag constants below. All five
 * methods follow one path: put fields in a map, pass it through HttpAddMap, serialize it with
 * JsonUtil into an application/json RequestBody, and hand it to ApiMethods with an observer
 * wrapping a listener. The listeners post events or change state only when response.isSuccess() is
 * true, so a failed call posts nothing from this class. The shared state is the static
 * MyApplication.videoChatSwitch flag and SharedPreferencesDB entries.
 */
package com.jalvolin.myapplication.mine.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalvolin.myapplication.activity.LoginSplashActivity;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspShare;
import com.jalvolin.myapplication.data.RspUserInfo;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MineModel {

    /**
     * ORIGIN_* values go into the "from" field of requests; the other constants are event tags
     * that subscribers such as MineViewModel.onEventMineMessage switch on.
     */
    public static final String ORIGIN_HOME = "home",
                            ORIGIN_MINE = "mine",
                            ORIGIN_VERIFY = "verify",
            RESPONSE_USER_INFO_SUCCESS = "response_user_info_success",
            SWITCH_POWER_SUCCESS = "switch_power_success",
    //通知首页验证状态
            RESPONSE_IDENTITY_SUCCESS = "response_identity_success",
            SHARE_SUCCESS = "share_success";

    public void getUserInfo(Activity activity, String origin){
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                // A "_hide" of "0" turns the global video chat switch on and any other value turns
                // it off. The switch is set before the event is posted, so
                // MineViewModel.refreshView already reads the new value.
                if(response.get_hide().equals("0")){
                    MyApplication.videoChatSwitch = true;
                }else {
                    MyApplication.videoChatSwitch = false;
                }
                RspUserInfo userInfo = (RspUserInfo) response.getData();
                // The verify status comes at the top level of the response, so it is copied into
                // the user info that subscribers receive.
                userInfo.setVerify(response.getVerify());
                String identity = response.getIdentity();
                // Stores the response's identity under "identity". The Context overload writes its
                // verify value to the same key, so the stored value depends on which call
                // succeeded last.
                SharedPreferencesDB.getInstance(activity).setString("identity", identity);
                EventBus.getDefault().post(new EventMessage<>(RESPONSE_USER_INFO_SUCCESS, userInfo));
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("from", origin);
        String postParams = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), postParams);
        ApiMethods.getUserInfo(params, new MyObserver<>(activity, listener));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Context context){
        // Unlike the Activity overload, this always sends origin home, stores and posts the verify
        // value instead of the identity, and uses a ProgressObserver instead of MyObserver.
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                String identity = response.getVerify();
                SharedPreferencesDB.getInstance(context).setString("identity", identity);
                //发消息通知验证状态
                EventBus.getDefault().post(new EventMessage<String>(RESPONSE_IDENTITY_SUCCESS, identity));
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("from", ORIGIN_HOME);
        String postParams = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), postParams);
        ApiMethods.getUserInfo(params, new ProgressObserver<>(context, listener));
    }

    /**
     * 设置勿扰模式
     */
    public void switchPower(Context context, int type) {
        ObserverOnNextListener<BaseResponse> listener = response -> {
            Log.i("switchPower", String.valueOf(response.isSuccess()));
            if (response.isSuccess()) {
                // Echoes the requested type back as text, so -1 arrives as "-1" and 1 as "1";
                // MineViewModel maps "1" to an unchecked switch.
                EventBus.getDefault().post(new EventMessage<String>(SWITCH_POWER_SUCCESS, type + ""));
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("status", type);
        String postParams = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), postParams);
        ApiMethods.switchPower(params, new MyObserver<>(context, listener));
    }

    /**
     * 分享提交数据
     */
    public void shareInfo(Context context, String shared, String origin, String sex) {
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                Log.i("shareInfo", String.valueOf(response.isSuccess()));
                // The RspShare is posted only when shared is null or empty. With a non-empty
                // shared value the request still goes out, but nothing is posted.
                if(TextUtils.isEmpty(shared)) {
                    RspShare rspShare = (RspShare) response.getData();
                    EventBus.getDefault().post(new EventMessage<>(SHARE_SUCCESS, rspShare));
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("from", origin);
        map.put("shared", shared);
        map.put("sex", sex);
        String postParams = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), postParams);
        ApiMethods.share(params, new MyObserver<>(context, listener));
    }

    /**
     * 退出登录
     */
    public void logout(Context context) {
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                //断开推送
                RongIM.getInstance().logout();
                MobclickAgent.onProfileSignOff();
                /* 清空本地数据*/
                SharedPreferencesDB instance = SharedPreferencesDB.getInstance(MyApplication.getContext());
                // Credentials and verification fields are blanked to empty strings rather than
                // removed, through the application context rather than the one passed in.
                instance.setString("userId", "");
                instance.setString("token", "");
                instance.setString("verifyImg", "");
                instance.setString("verifyVideo", "");
                instance.setString("verifyCname", "");
                instance.setString("verifyCnid", "");
                Intent intent = new Intent(context, LoginSplashActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task's activities, so Back from the
                // login splash cannot return to a logged-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        };
        Map<String, Object> map = new HashMap<>();
        // Logout sends no fields of its own; the body is whatever HttpAddMap produces from an
        // empty map.
        String postParams = JsonUtil.toString(new HttpAddMap(map).getMap());
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), postParams);
        ApiMethods.logout(params, new MyObserver<>(context, listener));
    }
}
