/*
 * Gives typed access to the anchor-detail thumbnail layout: the one SimpleDraweeView in it and the
 * thumbnail view model now set. Every static inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with the layout id
 * item_anchor_detail_thumbnails, and those without a DataBindingComponent pass the default one.
 * Putting a model into the view is left to setViewModel in a subclass.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorhome.viewmodel.ItemAnchorDetailThumbnailViewModel;

/**
 * Holds the thumbnail image of R.layout.item_anchor_detail_thumbnails and its view model.
 */
public abstract class ItemAnchorDetailThumbnailsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView image;
    @Bindable
    protected ItemAnchorDetailThumbnailViewModel mViewModel;
    protected ItemAnchorDetailThumbnailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView image) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and set once here, so the view reference stays the same for the life of the
        // binding.
        this.image = image;
    }
    /**
     * Abstract here; getViewModel only reads mViewModel, so it returns whatever a subclass stored
     * there, and null until one is stored.
     */
    public abstract void setViewModel(@Nullable ItemAnchorDetailThumbnailViewModel viewModel);

    @Nullable
    public ItemAnchorDetailThumbnailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAnchorDetailThumbnailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnchorDetailThumbnailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout params, and the caller adds the view itself.
        return DataBindingUtil.<ItemAnchorDetailThumbnailsBinding>inflate(inflater, R.layout.item_anchor_detail_thumbnails, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAnchorDetailThumbnailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAnchorDetailThumbnailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach: the returned root view gets no layout params from a container
        // until the caller adds it somewhere.
        return DataBindingUtil.<ItemAnchorDetailThumbnailsBinding>inflate(inflater, R.layout.item_anchor_detail_thumbnails, null, false, bindingComponent);
    }
    public static ItemAnchorDetailThumbnailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAnchorDetailThumbnailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemAnchorDetailThumbnailsBinding)bind(bindingComponent, view, R.layout.item_anchor_detail_thumbnails);
    }
}
