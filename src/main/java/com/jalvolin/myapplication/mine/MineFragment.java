/*
 * Builds the profile tab from data binding. A MineViewModel is created with each new view and
 * destroyed with it in onDestroyView.
 */
package com.jalvolin.myapplication.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.databinding.FragmentMineBinding;
import com.jalvolin.myapplication.mine.viewmodel.MineViewModel;

/**
 * 我的: hosts MineViewModel; pull to refresh reloads the profile.
 */
public class MineFragment extends Fragment {
    /**
     * Held in a field so onDestroyView can reach the view model that onCreateView made.
     */
    private MineViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMineBinding binding = FragmentMineBinding.inflate(inflater, container, false);
        mViewModel = new MineViewModel(this);
        // The refresh layout goes to the view model before the binding gets it.
        mViewModel.renderView(binding.refreshLayout);
        binding.setMineViewModel(mViewModel);
        // The view model's onCreate runs once per created view and is paired with onDestroy in
        // onDestroyView.
        mViewModel.onCreate();
        // A pull to refresh only calls getUserInfo.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.getUserInfo());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the view model with its view, so a recreated view gets a fresh view model.
        mViewModel.onDestroy();
    }
}
