package com.jalvolin.myapplication.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.AppManager;
import com.jalvolin.myapplication.databinding.NewTitleBarBinding;
import com.jalvolin.myapplication.toolbar.TitleViewModel;

/**
 * Base of the app's screens: keeps each open screen in AppManager.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Shows the title in the shared title bar that the layout includes as "title"; its back
     * closes the screen.
     */
    protected void setTitleBar(String title) {
        TitleViewModel titleViewModel = new TitleViewModel(this);
        titleViewModel.title.set(title);
        NewTitleBarBinding.bind(findViewById(R.id.title)).setViewModel(titleViewModel);
    }
}
