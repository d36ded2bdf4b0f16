/*
 * Declares the typed handle for the fragment_slide layout, with one final field per view that has
 * an id plus the SlideViewModel variable that drives them. Every static inflate and bind method
 * goes through DataBindingUtil with R.layout.fragment_slide, and uses the default
 * DataBindingComponent when the caller passes none. Callers inflate or bind first and then hand a
 * model to setViewModel, whose subclass implementation turns the model into view updates.
 */
package com.jalvolin.myapplication.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorintroduce.TouchJzvdStd;
import com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel;
import com.jalvolin.myapplication.view.RadioButtonCenter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views as final public fields so callers can reach them without findViewById.
 * setViewModel is left abstract so the concrete subclass can mark the model dirty and schedule a
 * rebind.
 */
public abstract class FragmentSlideBinding extends ViewDataBinding {
    @NonNull
    public final RadioButtonCenter audio;
    @NonNull
    public final Button chat;
    @NonNull
    public final TextView des;
    @NonNull
    public final SimpleDraweeView head;
    @NonNull
    public final TextView name;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final TextView status;
    @NonNull
    public final ImageView statusImg;
    @NonNull
    public final RadioGroup switchLl;
    @NonNull
    public final RecyclerView tagsList;
    @NonNull
    public final RadioButtonCenter video;
    @Bindable
    protected SlideViewModel mViewModel;
    @NonNull
    public final TouchJzvdStd videoPlayer;
    /**
     * _localFieldCount sizes the base class's table of observable registrations. The views are
     * assigned only here, which lets every view field be final.
     */
    protected FragmentSlideBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioButtonCenter audio, Button chat, TextView des, SimpleDraweeView head, TextView name
        , RelativeLayout rlName, TextView status, ImageView statusImg, RadioGroup switchLl
        , RecyclerView tagsList, RadioButtonCenter video, TouchJzvdStd videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audio = audio;
        this.chat = chat;
        this.des = des;
        this.head = head;
        this.name = name;
        this.rlName = rlName;
        this.status = status;
        this.statusImg = statusImg;
        this.switchLl = switchLl;
        this.tagsList = tagsList;
        this.video = video;
        this.videoPlayer = videoPlayer;
    }
    public abstract void setViewModel(@Nullable SlideViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, which may be null before a model is set or after
     * null is passed.
     */
    @Nullable
    public SlideViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot works as in LayoutInflater: true adds the inflated tree to root, while false
     * only uses root to build layout params.
     */
    @NonNull
    public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSlideBinding>inflate(inflater, R.layout.fragment_slide, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSlideBinding>inflate(inflater, R.layout.fragment_slide, null, false, bindingComponent);
    }
    public static FragmentSlideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSlideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because the base bind returns the general ViewDataBinding type for
        // the given layout id.
        return (FragmentSlideBinding)bind(bindingComponent, view, R.layout.fragment_slide);
    }
}
