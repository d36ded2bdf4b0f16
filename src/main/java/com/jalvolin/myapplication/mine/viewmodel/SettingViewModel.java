/*
 * Backs a settings screen through data binding: the constructor wires a title model and a model
 * object and seeds the bound contact text, renderView fills the title and sets channel visibility
 * from an application-wide switch, and each click handler starts another activity from the hosting
 * activity. Logout has two entry points: onLogoutClick passes the activity to the model, while
 * exitLogin disconnects the chat client, blanks stored credentials and restarts at the login
 * splash.
 */
package com.jalvolin.myapplication.mine.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;

import com.jalvolin.myapplication.activity.LoginSplashActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.mine.AboutActivity;
import com.jalvolin.myapplication.mine.AccountBindingActivity;
import com.jalvolin.myapplication.mine.ChangePasswordActivity;
import com.jalvolin.myapplication.mine.model.MineModel;
import com.jalvolin.myapplication.toolbar.TitleViewModel;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;

import io.rong.imkit.RongIM;

public class SettingViewModel {
    /**
     * Hosting activity, used as the context for every intent started here.
     */
    private final Activity mActivity;
    private MineModel mineModel;
    public final TitleViewModel titleViewModel;
    public ObservableField<String> contact = new ObservableField<>();
    /**
     * Stays false until renderView runs, so the bound view hides the channel entry before that
     * call.
     */
    public ObservableBoolean channelVisible = new ObservableBoolean(false);

    public SettingViewModel(Activity activity, String contact) {
        mActivity = activity;
        titleViewModel = new TitleViewModel(mActivity);
        mineModel = new MineModel();
        this.contact.set(contact);
    }

    public void renderView() {
        titleViewModel.title.set("设置");
        // The static switch is read only at render time, so a later change to it shows only when
        // renderView is called again.
        if (MyApplication.videoChatSwitch) {
            channelVisible.set(true);
        } else {
            channelVisible.set(false);
        }
    }

    public void onChangePwd() {
        Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
        mActivity.startActivity(intent);
    }

    public void onAccountBinding() {
        Intent intent = new Intent(mActivity, AccountBindingActivity.class);
        mActivity.startActivity(intent);
    }

    //退出登录核心操作
    public void onLogoutClick() {
        mineModel.logout(mActivity);
    }

    public void exitLogin() {
        //断开融云连接
        RongIM.getInstance().logout();

        //清空本地用户存储信息
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(MyApplication.getContext());
        // Credentials are cleared before the login screen starts, so that screen opens with no
        // stored user.
        sharedPreferencesDB.setString("userId", "");
        sharedPreferencesDB.setString("token", "");

        Intent intent = new Intent(mActivity, LoginSplashActivity.class);
        // NEW_TASK combined with CLEAR_TASK drops every activity in the current task, this one
        // included, so Back cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
    }

    public void onMarkClick() {
        Uri uri = Uri.parse("market://details?id=" + MyApplication.getContext().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting the market URI throws when no app on the device handles it, and the catch shows
        // a thank-you toast instead of crashing.
        try {
            mActivity.startActivity(marketIntent);
        } catch (Exception e) {
            ToastUtils.show("感谢您的支持(*^__^*)");
            e.printStackTrace();
        }
    }

    public void onAboutClick() {
        Intent intent = new Intent(mActivity, AboutActivity.class);
        mActivity.startActivity(intent);
    }

    public void onWeb1Click() {
        Intent intent = new Intent();
        intent.setClass(mActivity, WebViewActivity.class);
        // The title and url travel as bundle extras, and onWeb2Click repeats the same steps with
        // different values.
        Bundle bundle = new Bundle();
        bundle.putString("title", "免责说明");
        bundle.putString("url", "https://t.app-host.example/disclaimer?pid=56");
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    public void onWeb2Click() {
        Intent intent = new Intent();
        intent.setClass(mActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "使用规范");
        bundle.putString("url", "https://t.app-host.example/constraint?pid=56");
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }
}
