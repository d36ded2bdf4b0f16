/*
 * Backs a dialog that lets the user choose a video or an audio call with a seller. renderView
 * fills two bound labels with per-minute prices and stores the seller uid. Each click handler
 * checks its own permission set, logs an analytics event and passes the seller uid, the media type
 * ("video" or "audio") and the viewer's own seller id to
 * MediaTypeDialogModel.checkImUserInfoPrice. Both handlers then post a hide event on the default
 * EventBus whether or not permission was granted, so the dialog closes either way.
 */
package com.jalvolin.myapplication.anchorhome.viewmodel;

import android.databinding.ObservableField;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.anchorhome.model.MediaTypeDialogModel;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.utilities.PermissionCheckUtil;

import org.greenrobot.eventbus.EventBus;

public class MediaTypeDialogViewModel {

    /**
     * Tag carried by the EventMessage that hideView posts, which lets receivers tell this hide
     * request apart from other messages.
     */
    public static final String MESSAGE_HIDE_DIALOG_FRAGMENT = "message_hide_dialog_fragment";

    private final FragmentActivity mActivity;
    private final MediaTypeDialogModel mModel;
    public ObservableField<String> videos = new ObservableField<>();
    public ObservableField<String> voices = new ObservableField<>();
    /**
     * Uid of the seller being called; null until renderView runs.
     */
    private String mUuId;
    /**
     * The current user's own seller id, read once in the constructor from the "userSellerId"
     * preference, or an empty string if unset, so later preference changes are not seen by this
     * instance.
     */
    private String mUserId;

    public MediaTypeDialogViewModel(FragmentActivity activity) {
        mActivity = activity;
        mModel = new MediaTypeDialogModel();
        //获取个人信息
        mUserId = SharedPreferencesDB.getInstance(mActivity).getString("userSellerId", "");
    }

    /**
     * 渲染页面
     *
     * @param mVideomoney
     * @param mVoicemoney
     * @param sellerUid
     */
    public void renderView(String mVideomoney, String mVoicemoney, String sellerUid) {
        mUuId = sellerUid;
        // For example, a video price of "30" gives "视频通话 (30钻石/分钟)"; a null price is formatted as
        // the text "null".
        videos.set(String.format("视频通话 (%s钻石/分钟)", mVideomoney));
        voices.set(String.format("语音通话 (%s钻石/分钟)", mVoicemoney));
    }

    /**
     * 视频通话
     */
    public void onVideoChatClick() {
        if (PermissionCheckUtil.checkPermissions(mActivity, VideoTalkActivity.VIDEO_CALL_PERMISSIONS)) {
            //友盟统计
            MobclickAgent.onEvent(MyApplication.getContext(), "video_chat_button");
            mModel.checkImUserInfoPrice(mActivity, mUuId,"video",mUserId);
        }else {
            Toast.makeText(mActivity, "您需要在设置中打开权限", Toast.LENGTH_SHORT).show();
        }

        // Runs after both branches, so the dialog closes even when the permission toast is shown.
        hideView();
    }

    /**
     * 语音通话
     */
    public void onAudioChatClick() {
        // Audio uses AUDIO_CALL_PERMISSIONS, a different set from the video permissions.
        if (PermissionCheckUtil.checkPermissions(mActivity, VideoTalkActivity.AUDIO_CALL_PERMISSIONS)) {
            //统计
            MobclickAgent.onEvent(MyApplication.getContext(), "voice_chat_button");
            mModel.checkImUserInfoPrice(mActivity, mUuId,"audio",mUserId);
        }else{
            Toast.makeText(mActivity, "您需要在设置中打开权限", Toast.LENGTH_SHORT).show();
        }
        hideView();
    }

    /**
     * 点击其它页面关闭对话框
     */
    public void hideView() {
        // Posted on the default bus, so only subscribers registered there receive it.
        EventBus.getDefault().post(new EventMessage<>(MESSAGE_HIDE_DIALOG_FRAGMENT));
    }
}
