package com.jalvolin.myapplication.mine;

import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;

/**
 * 我的视频 (type "2") or 我的相册: the title bar with its back.
 */
public class MyImageVideoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image_video);
        setTitleBar("2".equals(getIntent().getStringExtra("type")) ? "我的视频" : "我的相册");
    }
}
