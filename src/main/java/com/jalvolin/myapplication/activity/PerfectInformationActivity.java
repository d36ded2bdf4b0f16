/*
 * Lets a newly registered user set an avatar, a nickname and an optional invitation code, then
 * saves them and opens the main screen. The gender from the launching intent picks the placeholder
 * image. Tapping the image opens a single-image picker with a square crop, and the compressed file
 * goes to UploadOOSUtils. The upload result arrives later as an EventBus message tagged
 * UP_LOAD_HEAD, which fills mOssAvatar. The submit button sends nothing until that field and a
 * nickname are both non-empty, and a successful save clears the stored sourceId and restarts the
 * task at MainActivity.
 */
package com.jalvolin.myapplication.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.config.Constants;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspEditUserInfo;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.ImageUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.utils.UploadOOSUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerfectInformationActivity extends BaseActivity {
    @BindView(R.id.percent_info_img)
    SimpleDraweeView imageView;
    @BindView(R.id.percent_info_edit)
    EditText editText;
    @BindView(R.id.invitation_code_edit)
    EditText invitationCodeEdit;
    @BindView(R.id.perfect_btn)
    Button perfect_btn;

    /**
     * Taken from the intent; "1" selects the boy placeholder and any other value the girl one, and
     * the value is sent unchanged as "sex".
     */
    private String gender;
    private SharedPreferencesDB sharedPreferencesDB;
    /**
     * Set only by the upload event; while it is still empty, submission is refused with a toast.
     */
    private String mOssAvatar="";
    /**
     * A non-empty value read from preferences hides the invitation field; goMain resets it to
     * empty.
     */
    private String sourceId = "";
    /**
     * Starts as the clipboard value, but btn overwrites it with the field's text before sending.
     */
    private String invitationCode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        ButterKnife.bind(this);
        // Registering before any upload can finish ensures the UP_LOAD_HEAD message is received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);


        // Read before initView, which dereferences it when choosing the placeholder.
        gender = getIntent().getStringExtra("gender");

        initView();
    }

    private void initView() {
        sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        if (gender.equals("1")){
            imageView.setImageResource(R.drawable.bg_perfect_sex_boy);
        }else {
            imageView.setImageResource(R.drawable.bg_perfect_sex_girl);
        }
        // The button label depends on whether the app name string contains the first phrase.
        String name = getResources().getString(R.string.app_name);
        if(name.contains("猎艳")) {
            perfect_btn.setText("开启猎艳之旅");
        }else {
            perfect_btn.setText("开启新生之旅");
        }

        sourceId = sharedPreferencesDB.getString("sourceId", "");
        invitationCode = MyApplication.clipboard;
        if(!TextUtils.isEmpty(sourceId)){
            invitationCodeEdit.setVisibility(View.GONE);
        }else {
            invitationCodeEdit.setVisibility(View.VISIBLE);
        }
        // The clipboard value is written into the field even when the field is hidden, so it is
        // still sent on submit.
        if(!TextUtils.isEmpty(invitationCode)){
            invitationCodeEdit.setText(invitationCode);
        }
        initUmengPermission();
    }

    private void initUmengPermission() {
        // Runtime requests only apply from API 23; older versions grant these at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.PROCESS_OUTGOING_CALLS
            }, 123);
        }
    }

    @OnClick(R.id.percent_info_img)
    void imageViewOnClick(){

        chooseImg();
    }

    /**
     * Opens the gallery with a camera button for exactly one image, crops it 1:1 and compresses it
     * into ImageUtils.getPath(); files under 100 KB are left uncompressed.
     */
    private void chooseImg() {
        // The request code must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀, 默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .compress(true)
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .enableCrop(true)// 是裁剪
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compressSavePath(ImageUtils.getPath())// 压缩存储路径
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.perfect_btn)
    void btn(){

        // Re-reading the field here lets the user's edits replace the prefilled clipboard code.
        invitationCode = invitationCodeEdit.getText().toString().trim();

        String nickName = editText.getText().toString().trim();
        // Because of trim, a nickname made only of spaces counts as empty.
        if(TextUtils.isEmpty(mOssAvatar) || TextUtils.isEmpty(nickName)){
            ToastUtils.show("请先设置头像或昵称");
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("nickName",nickName);
            map.put("avatar",mOssAvatar);
            map.put("sex",gender);
            // May be an empty string when the user leaves the field blank.
            map.put("code",invitationCode);
            commitInformation(map);
        }

    }


    /**
     * CLEAR_TASK with NEW_TASK drops this activity and its back stack, so the user cannot navigate
     * back to this form.
     */
    public void goMain() {
        sharedPreferencesDB.setString("sourceId","");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first item's compressed path is used, which exists because
                // compress(true) is set; the uploaded address comes back later through the event,
                // not here.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() >0) {
                    String cutPath = selectList.get(0).getCompressPath();
                    UploadOOSUtils.uploadHead(cutPath,imageView,"avatar");
                }

            }
        }
    }

    /**
     * Runs when the server responds; a response that is not successful only shows a toast and
     * leaves the form open for another try.
     */
    private ObserverOnNextListener<BaseResponse<RspEditUserInfo>> listener = response -> {
        if (response.isSuccess()){
            goMain();
        }else {
            ToastUtils.show("保存失败");
        }
    };
    /**
     * The field map is wrapped by HttpAddMap, turned into JSON and sent as an application/json
     * body; the response goes to listener through MyObserver.
     */
    public void commitInformation(Map<String, Object> map) {
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String json = JsonUtil.toString(httpAddMap.getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.editUserInfo(requestBody,new MyObserver<>(this , listener));
    }


    /**
     * Delivered on the main thread, so mOssAvatar is only written on the UI thread; tags other
     * than UP_LOAD_HEAD are ignored, and the cast assumes the payload is a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPerfectMessage(EventMessage message){
        String tag = message.getTag();
        switch (tag){
            case Constants.UP_LOAD_HEAD:
                mOssAvatar = (String) message.getObj();
                PictureFileUtils.deleteCacheDirFile(this);//删除原图和压缩过的文件
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Swallowing the back key keeps the user on this screen until the profile is saved.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;//返回true拦截掉事件
        }
        return false;
    }
}
