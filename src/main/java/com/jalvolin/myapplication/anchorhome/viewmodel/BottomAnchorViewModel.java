/*
 * Backs the bottom bar of a seller's home page with data-binding flags and click handlers.
 * renderView stores the seller uid, seller id and nickname, and sets videoChatVisible from the
 * global switch. Both click handlers read those stored values, so renderView has to run first or
 * they pass null. A video call goes through a permission check, then an analytics event, then
 * MediaTypeDialogModel's price check with media type "video".
 */
package com.jalvolin.myapplication.anchorhome.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.anchorhome.model.BottomModel;
import com.jalvolin.myapplication.anchorhome.model.MediaTypeDialogModel;
import com.jalvolin.myapplication.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PermissionCheckUtil;

/**
 * 主播主页底部视图view model
 */

public class BottomAnchorViewModel {

    private final FragmentActivity mActivity;
    private final BottomModel mModel;
    private final MediaTypeDialogModel mediaTypeDialogModel;
    /**
     * Seller uid used as the chat target in onLetterClick and the call target in onShowView; null
     * until renderView runs.
     */
    private String mUuId;
    /**
     * Seller id passed as the last argument of the price check; also null until renderView runs.
     */
    private String mUserId;
    private String mNickName;

    public ObservableBoolean follow = new ObservableBoolean(false);
    //是否显示底部TAB布局
    public ObservableBoolean bottomVisible = new ObservableBoolean(false);
    //是否显示视频通话按钮
    public ObservableBoolean videoChatVisible = new ObservableBoolean(false);

    public BottomAnchorViewModel(FragmentActivity activity) {
        mActivity = activity;
        mModel = new BottomModel();
        mediaTypeDialogModel = new MediaTypeDialogModel();
    }

    /**
     * 私信点击
     */
    public void onLetterClick() {
        //友盟统计
        MobclickAgent.onEvent(MyApplication.getContext(), "private_message_button");
        //跳转聊天界面

        RongIM.getInstance().startPrivateChat(mActivity, mUuId, mNickName);
    }

    /**
     * 渲染页面
     *
     * @param currentPage
     * @param sellerUid
     * @param nickName
     * @param mVideomoney
     * @param mVoicemoney
     * @param sellerId
     */
    public void renderView(int currentPage, String sellerUid, String nickName, String mVideomoney, String mVoicemoney, String sellerId) {
        // Only the ids and nickname are kept here; the page index and price arguments are not
        // stored by this method.
        mUuId = sellerUid;
        mUserId = sellerId;
        mNickName = nickName;
        // The switch is read once per renderView call, so a later change to
        // MyApplication.videoChatSwitch shows only after renderView runs again.
        if (MyApplication.videoChatSwitch) {
            videoChatVisible.set(true);
        } else {
            videoChatVisible.set(false);
        }
    }

    /**
     * 设置底部显示
     *
     * @param b
     */
    public void setBottomVisible(boolean b) {
        bottomVisible.set(b);

    }

    /**
     * 显示视频通话页面
     */
    public void onShowView() {
        // When the permission check fails, the flow stops with a toast: no analytics event is sent
        // and no price check starts.
        if (PermissionCheckUtil.checkPermissions(mActivity, VideoTalkActivity.VIDEO_CALL_PERMISSIONS)) {
            // Sent only after permissions pass, so it counts attempts that reach the price check.
            MobclickAgent.onEvent(MyApplication.getContext(), "video_chat_button");
            //检查对方信息和价格
            mediaTypeDialogModel.checkImUserInfoPrice(mActivity, mUuId,"video",mUserId);
        } else {
            Toast.makeText(mActivity, "您需要在设置中打开权限", Toast.LENGTH_SHORT).show();
        }

    }


}
