/*
 * Inflates the moment tab and binds the shared title bar to its own TitleViewModel, set to the
 * tab's title with back hidden.
 */
package com.jalvolin.myapplication.moment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.databinding.NewTitleBarBinding;
import com.jalvolin.myapplication.toolbar.TitleViewModel;

/**
 * The 瞬间 tab: the shared title bar without back.
 */
public class MomentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moment, container, false);
        // A new title model is made per view; only the binding keeps a reference to it.
        TitleViewModel titleViewModel = new TitleViewModel();
        titleViewModel.title.set("瞬间");
        // Hidden because this is a top-level tab with no screen to go back to.
        titleViewModel.backVisible.set(false);
        // fragment_moment must contain a view with id title, or there is nothing to bind.
        NewTitleBarBinding.bind(view.findViewById(R.id.title)).setViewModel(titleViewModel);
        return view;
    }
}
