/*
 * Abstract data binding for the activity_setting layout. It keeps the SettingViewModel in a
 * @Bindable field and holds the included title bar as its own NewTitleBarBinding. The static
 * inflate and bind overloads build the concrete binding through DataBindingUtil with this layout
 * id, using the default DataBindingComponent when none is given. Subclasses implement setViewModel
 * to store the model and schedule a rebind. getViewModel only returns the stored field, so it is
 * null before the first set.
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
import com.jalvolin.myapplication.mine.viewmodel.SettingViewModel;

/**
 * Abstract binding for R.layout.activity_setting. ActivitySettingBindingImpl supplies the
 * concrete binding logic.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @Bindable
    protected SettingViewModel mViewModel;
    @NonNull
    public final NewTitleBarBinding title;
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , NewTitleBarBinding title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        // Makes this binding the container of the title bar binding, so a rebind that the title
        // bar requests is routed through this binding.
        setContainedBinding(this.title);
    }
    /**
     * Null is accepted; the Impl then shows no contact text, hides the contact row, passes null to
     * the title bar and drops clicks.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the root view is returned unattached.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The library builds the binding by the layout id, so the view should be the root of an
        // activity_setting layout.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
