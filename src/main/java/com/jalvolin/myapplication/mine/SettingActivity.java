/*
 * Shows the settings screen through data binding. The "contact" intent extra is passed to a
 * SettingViewModel, which renders before it is attached.
 */
package com.jalvolin.myapplication.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.databinding.ActivitySettingBinding;
import com.jalvolin.myapplication.mine.viewmodel.SettingViewModel;

/**
 * 设置: hosts SettingViewModel.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // getStringExtra gives null when the launching intent has no "contact" extra, so the view
        // model must accept null.
        SettingViewModel viewModel = new SettingViewModel(this, getIntent().getStringExtra("contact"));
        // Here renderView runs before setViewModel, the reverse of AboutActivity.
        viewModel.renderView();
        binding.setViewModel(viewModel);
    }
}
