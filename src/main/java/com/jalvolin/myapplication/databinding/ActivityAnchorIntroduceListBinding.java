/*
 * Abstract Android data binding for the activity_anchor_introduce_list layout. It exposes the
 * layout's two views, guide and viewPager, as final fields set once by the protected constructor.
 * Every static factory ends in a DataBindingUtil call with this layout id. The overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(). inflate creates new views from
 * the layout, while bind wraps views that already exist. The concrete subclass finds the two views
 * and passes them into the constructor.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.view.VerticalViewPager;

/**
 * Holds the views of R.layout.activity_anchor_introduce_list. The layout has no variables.
 */
public abstract class ActivityAnchorIntroduceListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView guide;
    @NonNull
    public final VerticalViewPager viewPager;
    /**
     * _localFieldCount is the number of observable slots the binding tracks; it is passed straight
     * to ViewDataBinding.
     */
    protected ActivityAnchorIntroduceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView guide, VerticalViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guide = guide;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityAnchorIntroduceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAnchorIntroduceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAnchorIntroduceListBinding>inflate(inflater, R.layout.activity_anchor_introduce_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAnchorIntroduceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAnchorIntroduceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the new root view is returned unattached, and the
        // caller must add binding.getRoot() to a parent itself.
        return DataBindingUtil.<ActivityAnchorIntroduceListBinding>inflate(inflater, R.layout.activity_anchor_introduce_list, null, false, bindingComponent);
    }
    public static ActivityAnchorIntroduceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAnchorIntroduceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should come from this layout, since the library builds the binding by the given
        // layout id before the cast.
        return (ActivityAnchorIntroduceListBinding)bind(bindingComponent, view, R.layout.activity_anchor_introduce_list);
    }
}
