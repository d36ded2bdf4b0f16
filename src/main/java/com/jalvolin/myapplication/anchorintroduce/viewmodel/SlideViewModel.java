/*
 * Backs one swipeable anchor slide: initData asks SlideModel for a cover tagged with this object's
 * hashCode, and the main-thread EventBus subscriber accepts only the matching response before
 * copying its fields into the observable bindings the layout reads. The avatar, message, call and
 * left-swipe handlers all depend on the seller id taken from that response and do nothing while it
 * is empty. Calling also needs the user identity that initData loads, and passes the video or
 * audio choice to MediaTypeDialogModel. A separate event with the same hashCode filter opens the
 * recommend-anchor dialog.
 */
package com.jalvolin.myapplication.anchorintroduce.viewmodel;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.anchorhome.model.MediaTypeDialogModel;
import com.jalvolin.myapplication.anchorintroduce.model.SlideModel;
import com.jalvolin.myapplication.app.BaseViewModel;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.RspAnchorCover;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.view.buttomsheetdialogview.BottomDialogPay;
import com.jalvolin.myapplication.view.buttomsheetdialogview.RecommendAnchorFragment;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 滑动主播间Item
 */

public class SlideViewModel extends BaseViewModel {

    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<Drawable> statusDrawable = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();

    /**
     * Starts in video mode; the call hint and the media type sent on a call both follow this flag.
     */
    public ObservableBoolean videoChecked = new ObservableBoolean(true);
    public ObservableField<String> callHintText = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> playUrl = new ObservableField<>();
    /**
     * Filled from the cover's comma-separated tags; entries are appended, not replaced.
     */
    public ObservableList<String> mTagsData = new ObservableArrayList<>();
    /**
     * Turned on only after a cover whose seller differs from the stored user seller id is
     * rendered.
     */
    public ObservableBoolean isLetterVisible = new ObservableBoolean(false);

    private final SlideModel mModel;

    private final FragmentActivity mActivity;

    /**
     * Null until the matching cover response arrives.
     */
    private RspAnchorCover mAnchorCover;

    private String mUserId; //sellerId

    /**
     * Loaded in initData with a default of "1"; a value of "2" suppresses the recommend dialog and
     * an equal cover identity blocks calls.
     */
    private String mUserIdentity;

    private final MediaTypeDialogModel mediaTypeDialogModel;
    private BottomDialogPay bottomDialogPay;
    /**
     * The current user's seller id, read once here and forwarded to the price check on every call.
     */
    private String mUuId;

    public SlideViewModel(FragmentActivity activity) {
        this.mActivity = activity;
        mModel = new SlideModel();
        mediaTypeDialogModel = new MediaTypeDialogModel();
        bottomDialogPay = new BottomDialogPay(activity);

        mUuId = SharedPreferencesDB.getInstance(mActivity).getString("userSellerId", "");
    }

    @SuppressWarnings("UnusedParameters")
    public void onAvatarClick() {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        Intent intent = new Intent(mActivity, AnchorDetailActivity.class);
        intent.putExtra("sellerId", mUserId);
        mActivity.startActivity(intent);
    }

    @SuppressWarnings("UnusedParameters")
    public void onLetterClick() {
        if (mAnchorCover == null || TextUtils.isEmpty(mUserId)) {
            return;
        }
        MobclickAgent.onEvent(MyApplication.getContext(), "private_message_button_video");
        RongIM.getInstance().startPrivateChat(mActivity, mUserId, mAnchorCover.getNickName());
    }

    @SuppressWarnings("UnusedParameters")
    public void onCloseClick() {
        mActivity.finish();
    }

    @SuppressWarnings("UnusedParameters")
    public void onCallClick() {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }

        // A non-empty mUserId can only come from a received cover, so mAnchorCover is set here;
        // mUserIdentity must already be loaded by initData.
        if(mUserIdentity.equals(mAnchorCover.getIdentity())) {
            ToastUtils.show("主播之间暂不支持音视频聊天");
            return;
        }

        // True sends "video" to the price check, false sends "audio", and each logs its own
        // analytics event.
        boolean mediaType = videoChecked.get();
        if (mediaType) {
            MobclickAgent.onEvent(MyApplication.getContext(), "video_chat_button_video");
        } else {
            MobclickAgent.onEvent(MyApplication.getContext(), "voice_chat_button_video");
        }
        mediaTypeDialogModel.checkImUserInfoPrice(mActivity, mUserId, mediaType ? "video" : "audio", mUuId);
    }

    public void initData(String coverId) {
        // The hashCode doubles as the request code, so when several slides are subscribed each one
        // keeps only its own reply.
        mModel.requestCover(mActivity, coverId, this.hashCode());
        mUserIdentity = SharedPreferencesDB.getInstance(mActivity).getString("identity", "1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIntroduceMessage(EventMessage<RspAnchorCover> message) {
        String tag = message.getTag();
        int code = message.getCode();

        // Both the tag and this instance's code must match; replies for other slides are ignored.
        if (tag.equals("response_success_cover")
                && code == this.hashCode()) {
            mAnchorCover = message.getObj();
            mUserId = mAnchorCover.getOppositeId();
            renderView(mAnchorCover);
        }else if(tag.equals("message_show_recommend_dialog")){
            // Users with identity "2" and events aimed at other slides get no dialog.
            if(mUserIdentity.equals("2") || this.hashCode() != message.getCode()){
                return;
            }
            RecommendAnchorFragment reAnchorDialog = new RecommendAnchorFragment();
            Bundle bundle = new Bundle();
            // Passes the current anchor's seller id so the dialog can exclude or relate to that
            // anchor.
            bundle.putString("user_id_recommend_anchor",mUserId);
            reAnchorDialog.setArguments(bundle);
            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();

            transaction.add(reAnchorDialog, "AnchorIntroduce");
            // Allows the commit even if the activity has already saved its state, at the cost of
            // losing the dialog on restore.
            transaction.commitAllowingStateLoss();
            transaction.show(reAnchorDialog);
        }
    }

    private void renderView(RspAnchorCover anchorCover) {
        avatar.set(anchorCover.getAvatar());
        name.set(anchorCover.getNickName());
        String status = anchorCover.getStatus();
        // Maps the status code to a label and background: "1" is free, "-1" do-not-disturb, "-2"
        // busy, and any other value falls back to free.
        switch (status) {
            case "1":
                statusText.set("空闲");
                statusDrawable.set(mActivity.getResources().getDrawable(R.drawable.bg_status_free));
                break;
            case "-1":
                statusText.set("勿扰");
                statusDrawable.set(mActivity.getResources().getDrawable(R.drawable.bg_status_no_distrub));
                break;
            case "-2":
                statusText.set("繁忙");
                statusDrawable.set(mActivity.getResources().getDrawable(R.drawable.bg_status_busy));
                break;
            default:
                statusText.set("空闲");
                statusDrawable.set(mActivity.getResources().getDrawable(R.drawable.bg_status_free));
                break;
        }
        city.set(anchorCover.getCityName());
        description.set(anchorCover.getBrief());

        final String audioPrice = anchorCover.getAudioPrice();
        final String videoPrice =  anchorCover.getPrice() ;
        // Sets the hint once for the current mode before any toggle happens.
        String callHint = getCallHint(audioPrice, videoPrice, videoChecked.get());
        callHintText.set(callHint);
        // Recomputes the hint from the prices captured here whenever the mode flag changes, so
        // toggling to audio shows the audio price without a new request.
        videoChecked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableBoolean observableBoolean = (ObservableBoolean) sender;
                String callHint = getCallHint(audioPrice, videoPrice, observableBoolean.get());
                callHintText.set(callHint);
            }
        });

        String videoUrl = anchorCover.getVideo();
        playUrl.set(videoUrl);

        // For example "sweet,singer" splits into two tags; an empty or null string adds nothing.
        String tags = mAnchorCover.getTags();
        if (!TextUtils.isEmpty(tags)) {
            String[] split = tags.split(",");
            List<String> stringList = new ArrayList<>(Arrays.asList(split));
            mTagsData.addAll(stringList);
        }

        String sellerId = SharedPreferencesDB.getInstance(mActivity).getString("userSellerId", "");
        // The message button stays hidden on the user's own cover.
        if (!mUserId.equals(sellerId)) {
            isLetterVisible.set(true);
        }
    }

    @NonNull
    private String getCallHint(String audioPrice, String videoPrice, boolean checked) {
        // Example: checked with videoPrice "30" gives "视频聊天 (30钻石/分钟)"; unchecked with audioPrice
        // "10" gives "语音聊天 (10钻石/分钟)".
        String mode = checked ? "视频聊天" : "语音聊天";
        String price = checked ? videoPrice : audioPrice;
        return mode + " (" + price + "钻石/分钟)";
    }

    /**
     * Opens the same detail screen as an avatar tap, and also waits for a loaded seller id.
     */
    public void onLeftSwipe() {
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        Intent intent = new Intent(mActivity, AnchorDetailActivity.class);
        intent.putExtra("sellerId", mUserId);
        mActivity.startActivity(intent);
    }
}
