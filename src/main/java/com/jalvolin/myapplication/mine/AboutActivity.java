/*
 * Shows the about screen by inflating its layout with data binding and attaching an
 * AboutViewModel.
 */
package com.jalvolin.myapplication.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.databinding.ActivityAboutBinding;
import com.jalvolin.myapplication.mine.viewmodel.AboutViewModel;

/**
 * 关于我们: hosts AboutViewModel.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        // The view model gets this activity as its context.
        AboutViewModel viewModel = new AboutViewModel(this);
        binding.setViewModel(viewModel);
        // renderView runs after the view model is set on the binding.
        viewModel.renderView();
    }
}
