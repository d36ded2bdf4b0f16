/*
 * Shows one page of the vertical video feed: it creates and binds a SlideViewModel, then plays the
 * looping video whose address the view model publishes in playUrl. Two flags gate playback:
 * mPlayUrlEmpty becomes false once a player is set up, and mIsReady becomes true when the page is
 * shown or resumes while shown. Whichever of these comes second starts the video, so it starts
 * whether the address arrives before or after the page appears. Pause and destroy clear mIsReady
 * and release the player; destroy also resets both flags and lets the view model clean up.
 */
package com.jalvolin.myapplication.anchorintroduce.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorhome.information.adapter.TagsAdapter;
import com.jalvolin.myapplication.anchorintroduce.TouchJzvdStd;
import com.jalvolin.myapplication.anchorintroduce.viewmodel.SlideViewModel;
import com.jalvolin.myapplication.databinding.FragmentSlideBinding;

/**
 * 刷视频列表里每个item的fragment
 */

public class SlideFragment extends Fragment {

    private FragmentSlideBinding mBinding;
    private SlideViewModel mViewModel;
    /**
     * True only while the page is visible and resumed; set by play, cleared on hide, pause and
     * destroy.
     */
    private boolean mIsReady;
    /**
     * Starts true and turns false only after initPlayer finishes setting up a player.
     */
    private boolean mPlayUrlEmpty = true;
    private TouchJzvdStd mVideoPlayer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is cached across view re-creation; the old root is detached first, because
        // adding a view that already has a parent throws an IllegalStateException.
        if (mBinding != null) {
            ViewGroup parent = (ViewGroup) mBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBinding.getRoot());
            }
        } else {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_slide, null, false);
            mViewModel = new SlideViewModel(getActivity());
            mViewModel.onCreate();

            mBinding.setViewModel(mViewModel);

            // The feed's adapter always attaches a bundle, so this runs for every page, with
            // sellerId null on all but the first one created.
            if (getArguments() != null) {
                String sellerId = getArguments().getString("sellerId");
                mViewModel.initData(sellerId);
                initView();
            }
        }
        return mBinding.getRoot();
    }

    /**
     * 初始化页面
     */
    private void initView() {

        //视频播放视图
        mVideoPlayer = mBinding.videoPlayer;

        //视频标签
        RecyclerView rvTags = mBinding.tagsList;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTags.setLayoutManager(manager);

        //视频标签适配器
        TagsAdapter adapter = new TagsAdapter();
        rvTags.setAdapter(adapter);

        //左滑监听
        mVideoPlayer.setLeftSwipeListener(() -> {
            if (mViewModel != null) {
                mViewModel.onLeftSwipe();
            }
        });

        //渲染视频
        mViewModel.playUrl.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The cast holds because this callback is registered only on playUrl, an
                // ObservableField of String.
                String url = ((ObservableField<String>) sender).get();
                //渲染视频
                initPlayer(url);
            }
        });


        //视频标签回调监听
        mViewModel.mTagsData.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            @Override
            public void onChanged(ObservableList<String> sender) {
            }

            @Override
            public void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {
            }

            @Override
            public void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
                // The adapter gets the whole list on each insertion, not just the inserted range.
                adapter.setData(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<String> sender, int fromPosition, int toPosition, int itemCount) {
            }

            @Override
            public void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {
            }
        });


    }


    /**
     * 初始化JZVD视频播放控件
     */
    private void initPlayer(String url) {
        try {
            JZDataSource jzDataSource = new JZDataSource(url);
            // With looping on, the clip replays instead of stopping at its end.
            jzDataSource.looping = true;
            initVideoThumbnail(url);
            mVideoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_TINY);
            mVideoPlayer.tinyBackImageView.setVisibility(View.GONE);
            // SAVE_PROGRESS is a static Jzvd setting, so it affects every player in the process,
            // not only this one.
            Jzvd.SAVE_PROGRESS = false;
            // Set only after setUp succeeds; if setup throws, the flag stays true and play will
            // not start anything.
            mPlayUrlEmpty = false;
            // If the page is already visible, playback starts now; otherwise play starts it once
            // the page is shown.
            if (mIsReady) {
                mVideoPlayer.startVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * viewPager+fragment的切换回调方式：setUserVisibleHint
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The player is null before initView runs, and the pager can call this before the view
        // exists, so early calls do nothing.
        if (mVideoPlayer == null) {
            return;
        }
        // Hiding the page does not stop the player here; release happens only in onPause and
        // onDestroy. A hidden page is no longer ready, so a video address arriving later waits.
        if (isVisibleToUser) {
            play();
        } else {
            mIsReady = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the pager marks as visible restarts playback on resume; the neighbouring
        // pages stay quiet.
        if (getUserVisibleHint()) {
            play();
        }
    }

    private void play() {
        // mIsReady stays true until the page is hidden, paused or destroyed.
        mIsReady = true;
        if (!mPlayUrlEmpty) {
            if (mVideoPlayer != null) {
                mVideoPlayer.startVideo();
            }
        }
    }

    private void stop() {
        if (mVideoPlayer != null) {
            try {
                // Errors from release are only logged, so a failed release never stops pause or
                // destroy from finishing.
                mVideoPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the release, so an address that arrives while the page is paused sets up
        // the player without starting it.
        mIsReady = false;
        stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空viewModel变量缓存
        if (mViewModel != null)
            mViewModel.onDestroy();
        stop();
        // Dropping the player makes any later setUserVisibleHint call return early, and resetting
        // both flags returns the page to its initial state.
        mVideoPlayer = null;
        mPlayUrlEmpty = true;
        mIsReady = false;
    }

    private void initVideoThumbnail(String videoUrl) {
    }

}
