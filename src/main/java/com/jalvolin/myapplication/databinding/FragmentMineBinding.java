/*
 * Abstract data binding for the fragment_mine layout. It exposes seven of its views as final
 * fields and keeps a @Bindable MineViewModel. The protected constructor only stores the views a
 * concrete subclass found. setMineViewModel is left to that subclass, and getMineViewModel returns
 * whatever was last stored, null before the first set. The inflate overloads create new views from
 * this layout, while the bind overloads wrap a view tree that already exists. Both fall back to
 * the default DataBindingComponent when none is given.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.mine.viewmodel.MineViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

/**
 * Holds the views of R.layout.fragment_mine and the MineViewModel they show.
 * FragmentMineBindingImpl supplies the binding logic.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivAvatar;
    @NonNull
    public final LinearLayout llMine;
    @Bindable
    protected MineViewModel mMineViewModel;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ImageView sexType;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userSubtitle;
    /**
     * Parameters follow the alphabetical order of the field names, not their position in the
     * layout, so callers must pass the views in exactly this order.
     */
    protected FragmentMineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivAvatar, LinearLayout llMine, SmartRefreshLayout refreshLayout, ImageView sexType
        , SwitchButton switchButton, TextView userName, TextView userSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llMine = llMine;
        this.refreshLayout = refreshLayout;
        this.sexType = sexType;
        this.switchButton = switchButton;
        this.userName = userName;
        this.userSubtitle = userSubtitle;
    }
    /**
     * Abstract, so only a concrete binding decides how the model is stored and when the views
     * refresh.
     */
    public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);

    @Nullable
    public MineViewModel getMineViewModel() {
        return mMineViewModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot are handed to DataBindingUtil unchanged; with attachToRoot false,
        // a non-null root only supplies layout parameters.
        return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the root view comes back unattached, and the caller
        // must add it to a parent.
        return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The library builds the binding by the layout id, so the view should be the root of a
        // fragment_mine layout for the cast to hold.
        return (FragmentMineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
