/*
 * Drives the data-bound "mine" tab of MainActivity. Constructing it requests the user profile
 * through MineModel, and onEventMineMessage, run on the main thread, applies each
 * RESPONSE_USER_INFO_SUCCESS result to the observable fields through refreshView. The latest
 * response also sets mUserId and mVerifyStatus, which decide where the click handlers go and what
 * extras they pass: a status of "2" selects one set of screens, and any other value, including the
 * initial empty string, selects the other. The do-not-disturb switch goes out through
 * MineModel.switchPower and comes back as SWITCH_POWER_SUCCESS, which updates selected and the
 * "disturb" preference.
 */
package com.jalvolin.myapplication.mine.viewmodel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.app.BaseViewModel;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.backpack.MyBackpackActivity;
import com.jalvolin.myapplication.beauty.beautypreview.FUBeautyActivity;
import com.jalvolin.myapplication.data.RspUserInfo;
import com.jalvolin.myapplication.mine.FeedbackActivity;
import com.jalvolin.myapplication.mine.MyAttentionActivity;
import com.jalvolin.myapplication.mine.MyGradeActivity;
import com.jalvolin.myapplication.mine.MyImageVideoActivity;
import com.jalvolin.myapplication.mine.MyOverallRatingActivity;
import com.jalvolin.myapplication.mine.SettingActivity;
import com.jalvolin.myapplication.mine.model.MineModel;
import com.jalvolin.myapplication.moment.MyMomentActivity;
import com.jalvolin.myapplication.task.PriceSettingActivity;
import com.jalvolin.myapplication.toolbar.TitleViewModel;
import com.jalvolin.myapplication.utils.AgeUtils;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.verify.VerifyActivity;
import com.jalvolin.myapplication.wallet.RechargeActivity;
import com.jalvolin.myapplication.wallet.WalletActivity;
import com.jalvolin.myapplication.wallet.anchor.AnchorWalletActivity;
import com.jalvolin.myapplication.wallet.member.RechargeMemberActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineViewModel extends BaseViewModel {
    /**
     * Request code passed with the camera permission request in onFaceClick.
     */
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 19;
    /**
     * Time of the last click that opened the beauty screen.
     */
    private long mLastClickTime;
    public final TitleViewModel titleViewModel;
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> nickName = new ObservableField<>();
    public ObservableField<String> uuid = new ObservableField<>();
    public ObservableField<String> photoNum = new ObservableField<>();  //照片数
    public ObservableField<String> attentionNum = new ObservableField<>(); //关注数
    public ObservableField<String> momentNum = new ObservableField<>();  //动态
    public ObservableField<String> mediaNum = new ObservableField<>();
    public ObservableField<String> union = new ObservableField<>();
    public ObservableField<String> guildId = new ObservableField<>();
    public ObservableBoolean isFemale = new ObservableBoolean(true);
    public ObservableBoolean selected = new ObservableBoolean(false); //勿扰模式
    public ObservableBoolean authVisible = new ObservableBoolean(false);

    public ObservableBoolean ratingVisible = new ObservableBoolean(false);
    public ObservableBoolean rechargeVisible = new ObservableBoolean(false);

    public ObservableField<String> contact = new ObservableField<>();

    public ObservableField<String> mediaText = new ObservableField<>();
    public ObservableField<String> photoText = new ObservableField<>();

    public ObservableBoolean channelVisible = new ObservableBoolean(false);
    public ObservableBoolean momentVisible = new ObservableBoolean(false);

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initData before the first request; every network call of this view model goes
     * through it.
     */
    private MineModel mModel = null;
    /**
     * Verify status from the latest profile or identity event. It stays empty until one arrives,
     * and the click handlers treat empty like any value other than "2".
     */
    private String mVerifyStatus = "";
    /**
     * Profile user id, empty until the first profile arrives; passed as "sellerId" to the
     * homepage, grade and rating screens.
     */
    private String mUserId = "";
    public SwitchButton.OnCheckedChangeListener onWitchButtonChanged = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // Checked sends status -1 (do not disturb) and unchecked sends 1. selected changes
            // only when SWITCH_POWER_SUCCESS arrives, so the value saved on the next line is the
            // one before this toggle; SWITCH_POWER_SUCCESS saves the new one.
            mModel.switchPower(mActivity, isChecked ? -1 : 1);
            SharedPreferencesDB.getInstance(mActivity).setBoolean("disturb", selected.get());
        }
    };

    private final MainActivity mActivity;

    public MineViewModel(Fragment fragment){
        // The fragment must already be attached to a MainActivity: the cast fails for any other
        // activity type, and initData sends its request with this activity.
        mActivity = (MainActivity) fragment.getActivity();
        titleViewModel = new TitleViewModel();
        initData();
    }

    /**
     * Runs from the constructor, so the profile request goes out before renderView has supplied
     * the refresh layout. renderView must therefore run before the reply event is handled.
     */
    private void initData(){
        if(mModel == null){
            mModel = new MineModel();
        }
        getUserInfo();
    }

    public void renderView(SmartRefreshLayout smartRefreshLayout){
        renderTitleView();
        mRefreshLayout = smartRefreshLayout;
    }

    /**
     * Re-requests the profile and resets the union label to its default text; refreshView switches
     * the label to the management text when the response carries a guild id.
     */
    public void getUserInfo(){
        mModel.getUserInfo(mActivity, MineModel.ORIGIN_HOME);
        union.set("公会入驻");
    }

    private void renderTitleView(){
        titleViewModel.backVisible.set(false);
        titleViewModel.title.set(mActivity.getResources().getString(R.string.my_information));
    }

    public void onFaceClick(){
        if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED ) {
            // 防止点击过快，调起多次页面
            if ((System.currentTimeMillis() - mLastClickTime) < 300){
                return;
            }

            // Only accepted clicks update this. With a last accepted click at 1000 ms, a click at
            // 1200 ms is dropped (200 < 300), and one at 1350 ms opens the screen.
            mLastClickTime = System.currentTimeMillis();
            Intent intent = new Intent(mActivity, FUBeautyActivity.class);
            mActivity.startActivity(intent);

        } else {
            // Without the permission this only requests it; the beauty screen opens on a later
            // click once the permission is granted.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    //我的相册
    public void onMyImageClick() {
        Intent intent;
        // Matches the slot that refreshView labels photoText. With status "2" that slot is the
        // album and opens the image list; otherwise it shows the recharge value and opens
        // recharge.
        if(!TextUtils.isEmpty(mVerifyStatus) && mVerifyStatus.equals("2")) {
            intent = new Intent(mActivity, MyImageVideoActivity.class);
            intent.putExtra("type", "1");
        } else {
            intent = new Intent(mActivity, RechargeActivity.class);
        }
        mActivity.startActivity(intent);
    }

    //我的视频
    public void onMyVideoClick(){
        Intent intent;
        // Matches mediaText: status "2" shows videos (type "2"), and any other status shows the
        // album (type "1").
        if(!TextUtils.isEmpty(mVerifyStatus) && mVerifyStatus.equals("2")) {
            intent = new Intent(mActivity, MyImageVideoActivity.class);
            intent.putExtra("type", "2");
        } else {
            intent = new Intent(mActivity, MyImageVideoActivity.class);
            intent.putExtra("type", "1");
        }
        mActivity.startActivity(intent);
    }

    //我的主页
    public void onHeaderClick(){
        Intent intent = new Intent(mActivity, AnchorDetailActivity.class);
        // Before the first profile arrives, this passes an empty sellerId.
        intent.putExtra("sellerId", mUserId);
        mActivity.startActivity(intent);
    }

    //我的钻石
    public void onRechargeClick(){
        Intent intent = new Intent(mActivity, RechargeActivity.class);
        mActivity.startActivity(intent);
    }

    //我的关注
    public void onAttentionClick(){
        Intent intent = new Intent(mActivity, MyAttentionActivity.class);
        mActivity.startActivity(intent);
    }

    //我的动态
    public void onMomentClick(){
        Intent intent = new Intent(mActivity, MyMomentActivity.class);
        mActivity.startActivity(intent);
    }

    //我的礼物
    public void onGiftClick(){
        Intent intent = new Intent(mActivity, MyBackpackActivity.class);
        mActivity.startActivity(intent);
    }

    //我的钱包
    public void onMyWalletClick() {
        Intent intent;
        // Status "2" opens the anchor wallet; every other status opens the ordinary wallet.
        if(!TextUtils.isEmpty(mVerifyStatus) && mVerifyStatus.equals("2")) {
            intent = new Intent(mActivity, AnchorWalletActivity.class);
        } else {
            intent = new Intent(mActivity, WalletActivity.class);
        }
        mActivity.startActivity(intent);
    }

    public void onUnionClick(){
        Intent intent = new Intent();
        intent.setClass(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The web page title is whichever union label getUserInfo or refreshView last set.
        bundle.putString("title", union.get());
        bundle.putString("url", "https://t.app.example/applyguild?pid=56");
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    //我的认证
    public void onMyAuthClick() {
        Intent intent = new Intent(mActivity, PriceSettingActivity.class);
        // Passes the same "verifying" and "avatar" extras that the identity event handler gives
        // VerifyActivity.
        intent.putExtra("verifying", mVerifyStatus);
        intent.putExtra("avatar", avatar.get());
        mActivity.startActivity(intent);
    }

    //我的等级
    public void onMyGradeClick() {
        Intent intent = new Intent(mActivity, MyGradeActivity.class);
        intent.putExtra("sellerId", mUserId);
        mActivity.startActivity(intent);
    }

    //开通会员
    public void onRechargeMemberClick(){
        Intent intent = new Intent(mActivity, RechargeMemberActivity.class);
        mActivity.startActivity(intent);
    }

    //我的综合评分
    public void onMyOverallRatingClick() {
        Intent intent = new Intent(mActivity, MyOverallRatingActivity.class);
        intent.putExtra("sellerId", mUserId);
        mActivity.startActivity(intent);
    }

    //我的回答状态
    public void onMyAnswerStatusClick() {

    }

    //免费分享
    public void onShareClick() {
        Intent intent = new Intent();
        intent.setClass(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://t.app.example/invite?pid=56");
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    //意见反馈
    public void onFeedbackClick(){
        Intent intent = new Intent(mActivity, FeedbackActivity.class);
        mActivity.startActivity(intent);
    }

    public void onSettingClick(){
        Intent intent = new Intent(mActivity, SettingActivity.class);
        // contact is null until the first profile response fills it.
        intent.putExtra("contact", contact.get());
        mActivity.startActivity(intent);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMineMessage(EventMessage message){
        // Tags not listed here, such as SHARE_SUCCESS, are ignored.
        switch (message.getTag()){
            case MineModel.RESPONSE_USER_INFO_SUCCESS:
                // Stops the refresh indicator; this needs mRefreshLayout, which only renderView
                // sets.
                mRefreshLayout.finishRefresh();
                RspUserInfo rspUserinfo = (RspUserInfo) message.getObj();
                refreshView(rspUserinfo);
                break;
            case "refresh_user_data":
                // Refetches the profile without resetting the union label, unlike getUserInfo().
                mModel.getUserInfo(mActivity, MineModel.ORIGIN_HOME);
                break;
            //审核状态
            case MineModel.RESPONSE_IDENTITY_SUCCESS:
                // Records the status posted by MineModel's Context overload, then opens the
                // verification screen with it and the last known avatar.
                mVerifyStatus = (String) message.getObj();
                Intent intent = new Intent(mActivity, VerifyActivity.class);
                intent.putExtra("verifying", mVerifyStatus);
                intent.putExtra("avatar", avatar.get());
                mActivity.startActivity(intent);
                break;
            case MineModel.SWITCH_POWER_SUCCESS:
                // Any value other than "1", such as the "-1" sent when the switch is checked,
                // turns do-not-disturb on; the result is then persisted.
                if(((String) message.getObj()).equals("1")) {
                    // "disturb":"1"接收消息(取消勾选)
                    selected.set(false);
                } else {
                    selected.set(true);
                }
                SharedPreferencesDB.getInstance(mActivity).setBoolean("disturb", selected.get());
                break;
        }

    }

    private void refreshView(RspUserInfo rspUserInfo){
        contact.set(rspUserInfo.getContact());
        avatar.set(rspUserInfo.getAvatar());
        nickName.set(rspUserInfo.getNickName());
        // isFemale is true only for sex 2; a non-numeric sex throws NumberFormatException.
        isFemale.set(Integer.parseInt(rspUserInfo.getSex()) == 2);
        mUserId = rspUserInfo.getUserId();
        // The ID prefix depends on whether the app_name resource contains the first literal.
        if(mActivity.getResources().getString(R.string.app_name).contains("猎艳")){
            uuid.set("猎艳ID:" + mUserId);
        } else {
            uuid.set("新生ID:" + mUserId);
        }

        // MineModel set videoChatSwitch from "_hide" just before this event was posted.
        // momentVisible is true in both branches; only channelVisible follows the switch.
        if(MyApplication.videoChatSwitch){
            channelVisible.set(true);
            momentVisible.set(true);
        } else {
            channelVisible.set(false);
            momentVisible.set(true);
        }

        // authVisible is only ever set to true, so once shown it stays shown for this instance,
        // even if a later profile is not female.
        if(isFemale.get()){
            authVisible.set(true);
        }

        // Status "-1" checks do-not-disturb and any other non-empty status clears it. An empty
        // status keeps the previous state, which is still persisted below.
        if (!TextUtils.isEmpty(rspUserInfo.getStatus())) {
            selected.set(rspUserInfo.getStatus().equals("-1"));
        }

        SharedPreferencesDB.getInstance(mActivity).setBoolean("disturb", selected.get());

        attentionNum.set(rspUserInfo.getFollowNum());
        momentNum.set(rspUserInfo.getNewsNum());

        // Registers the user id, nickname and avatar URI as RongIM's current user info.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(rspUserInfo.getUserId(), rspUserInfo.getNickName(), Uri.parse(rspUserInfo.getAvatar())));

        // Refreshes mVerifyStatus so the click handlers follow this profile.
        mVerifyStatus = rspUserInfo.getVerify();
        SharedPreferencesDB.getInstance(mActivity).setString("userSellerId", mUserId);
        SharedPreferencesDB.getInstance(mActivity).setString("phone", rspUserInfo.getPhone());
        SharedPreferencesDB.getInstance(mActivity).setString("bindStr", rspUserInfo.getBindStr());
        //公会数据
        if (!TextUtils.isEmpty(rspUserInfo.getGuildId())) {
            union.set("公会管理");
            guildId.set(rspUserInfo.getGuildId());
        } else {
            union.set("公会入驻");
        }

        // Status "2" shows videos and album, and shows the rating row only when videoChatSwitch is
        // on. Any other status shows album and recharge value, always hides the rating row and
        // shows the recharge entry.
        if(rspUserInfo.getVerify().equals("2")) {
            //显示综合评分
            if(MyApplication.videoChatSwitch){
                ratingVisible.set(true);
            }else {
                ratingVisible.set(false);
            }
            //显示视频、相册
            mediaText.set("视频");
            photoText.set("相册");
            mediaNum.set(rspUserInfo.getVideoNum());
            photoNum.set(rspUserInfo.getPhotoNum());
            rechargeVisible.set(false);
        } else{
            //显示相册、钻石
            ratingVisible.set(false);
            mediaText.set("相册");
            photoText.set("钻石");
            mediaNum.set(rspUserInfo.getPhotoNum());
            photoNum.set(AgeUtils.subZeroAndDot(rspUserInfo.getRecharge()));
            rechargeVisible.set(true);
        }
    }
}
