/*
 * Full-screen activity that shows seller videos as a vertically swiped pager of SlideFragment
 * pages and can be closed by swiping from the edge. onCreate inflates the binding, reads the
 * "sellerId" extra and builds the pager. The adapter reports Integer.MAX_VALUE pages and creates a
 * fresh SlideFragment for each position. Only the first fragment it creates receives the extra;
 * every later one receives null. A one-time guide overlay stays up until tapped, tracked by the
 * "isFirstCoverPage" preference. SwipeBackHelper is driven through onCreate, onPostCreate and
 * onDestroy alongside the activity lifecycle.
 */
package com.jalvolin.myapplication.anchorintroduce;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.anchorintroduce.fragment.SlideFragment;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.databinding.ActivityAnchorIntroduceListBinding;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.StatusBarUtil;
import com.jalvolin.myapplication.view.DefaultTransformer;
import com.jalvolin.myapplication.view.VerticalViewPager;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

/**
 * 主播单视频列表页
 */

public class AnchorIntroduceListActivity extends BaseActivity {
    private ActivityAnchorIntroduceListBinding mBinding;
    /**
     * Seller id from the launching intent; the adapter hands it out once and then clears it.
     */
    private String mSellerId;
    /**
     * Reflected handles to private ViewPager fields, kept only so their values can be overwritten
     * in initView.
     */
    private Field mFlingDistance;
    private Field mMinimumVelocity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate and before the content view is set; paired with the
        // onPostCreate and onDestroy calls below.
        SwipeBackHelper.onCreate(this);
        //沉浸式体验
        StatusBarUtil.setFullScreen(this);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_anchor_introduce_list, null, false);
        setContentView(mBinding.getRoot());
        //获取底部列表跳转的主播id
        mSellerId = getIntent().getStringExtra("sellerId");
        //初始化页面
        initView();
        //初始化右滑返回
        initWipeBack();
    }

    /**
     * 初始化右滑返回
     */
    private void initWipeBack() {
        // Listener callbacks only log progress; closing the activity is left to SwipeBackHelper
        // itself.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)//设置是否可滑动
                .setSwipeEdge(200)//可滑动的范围。px。200表示为左边200px的屏幕
                .setSwipeEdgePercent(0.2f)//可滑动的范围。百分比。0.2表示为左边20%的屏幕
                .setSwipeSensitivity(0.5f)//对横向滑动手势的敏感程度。0为迟钝 1为敏感
                .setScrimColor(Color.GRAY)//底层阴影颜色
                .setClosePercent(0.8f)//触发关闭Activity百分比
                .setSwipeRelateEnable(false)//是否与下一级activity联动(微信效果)
                .setSwipeRelateOffset(500)//activity联动时的偏移量
                .setDisallowInterceptTouchEvent(false)//不抢占事件
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {//滑动的百分比与距离
                        Log.i("initWipeBack", "onScroll percent = " + percent + ", px = " + px);
                    }

                    @Override
                    public void onEdgeTouch() {//当开始滑动
                        Log.i("initWipeBack", "onEdgeTouch");
                    }

                    @Override
                    public void onScrollToClose() {//当滑动关闭
                        Log.i("initWipeBack", "onScrollToClose");
                    }
                });
    }


    /**
     * 初始化页面
     */
    private void initView() {

        VerticalViewPager vp = mBinding.viewPager;

        //滑动相关设置
        try {
            //修改这个值，可以改变滑动的速度
            mFlingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
            mFlingDistance.setAccessible(true);
            // ViewPager changes page on a fling only when its distance exceeds mFlingDistance and
            // its velocity exceeds mMinimumVelocity; setting them to 10 and 5 lets short, slow
            // flings turn the page.
            mFlingDistance.set(vp, 10);

            mMinimumVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mMinimumVelocity.setAccessible(true);
            mMinimumVelocity.set(vp, 5);
        } catch (NoSuchFieldException e) {
            // If these private fields are not found, the pager keeps its default thresholds and
            // setup continues.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //预加载Fragment个数，剩下一个Fragment播放时，就再去加载Fragment
        vp.setOffscreenPageLimit(1);
        //适配器
        vp.setAdapter(new IntroduceAdapter(getSupportFragmentManager()));
        //去掉ViewPager边界绿圈
        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置页面切换动画
        vp.setPageTransformer(false, new DefaultTransformer());
        //第一次进入显示使用引导
        boolean isFirstCoverPage = SharedPreferencesDB.getInstance(this).getBoolean("isFirstCoverPage", true);
        // The preference defaults to true, so the guide appears until the tap handler below writes
        // false.
        mBinding.guide.setVisibility(isFirstCoverPage ? View.VISIBLE : View.GONE);
        mBinding.guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.guide.setVisibility(View.GONE);
                // Persisting false means later visits to this page skip the guide.
                SharedPreferencesDB.getInstance(AnchorIntroduceListActivity.this).setBoolean("isFirstCoverPage", false);
            }
        });

        // Logged once each time the activity's view is set up.
        MobclickAgent.onEvent(MyApplication.getContext(), "anchor_introduce_video_page");
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * 页面适配器
     */
    class IntroduceAdapter extends FragmentStatePagerAdapter {

        public IntroduceAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called whenever the pager needs a page, including when it rebuilds a page that was
            // destroyed earlier.
            SlideFragment slideFragment = new SlideFragment();
            Bundle bundle = new Bundle();
            //跳转时的主播id
            bundle.putString("sellerId", mSellerId);
            slideFragment.setArguments(bundle);
            //跳转时的主播id只用于第一页
            mSellerId = null;
            return slideFragment;
        }

        @Override
        public int getCount() {
            //无限滑动
            return Integer.MAX_VALUE;
        }
    }
}
