/*
 * Gives typed access to the title-bar layout new_title_bar and the TitleViewModel now set. The
 * inflate overloads create the views together with their binding, the bind overloads attach one to
 * a view already in place, and overloads missing a DataBindingComponent pass DataBindingUtil's
 * default to the fuller overload. Writing the model into the views is left to setViewModel in a
 * subclass.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.toolbar.TitleViewModel;

/**
 * Binding of the shared title bar R.layout.new_title_bar, bound to a TitleViewModel.
 */
public abstract class NewTitleBarBinding extends ViewDataBinding {
    @Bindable
    protected TitleViewModel mViewModel;
    protected NewTitleBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        // Holds no view fields; the subclass keeps its own references to the four views it
        // updates.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable TitleViewModel viewModel);

    @Nullable
    public TitleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewTitleBarBinding>inflate(inflater, R.layout.new_title_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; the caller must add the returned view.
        return DataBindingUtil.<NewTitleBarBinding>inflate(inflater, R.layout.new_title_bar, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated or included new_title_bar.
     */
    public static NewTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NewTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (NewTitleBarBinding)bind(bindingComponent, view, R.layout.new_title_bar);
    }
}
