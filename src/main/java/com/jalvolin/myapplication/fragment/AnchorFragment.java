/*
 * Shows a paged, pull-to-refresh list of home-page entries for one tab and, for the "sign" tab, a
 * banner and pop-up dialogs driven by a second request. onCreateViewLazy binds the views, pushes
 * the content below the status bar and tab strip, builds the adapter in initView and then calls
 * initData(true). The refresh and load-more listeners call initData again, and it shares
 * mCurrentPage and list with its response callback. getShowDta fetches placement data and sends
 * each placement, by its position, to the banner (setBanner), to an EventBus message or to a child
 * dialog. Scrolling the nested scroll view hides or restores the activity's tab strip and tells
 * the parent MeetFragment through changeLayout, while banner autoplay and page analytics follow
 * the lazy lifecycle callbacks.
 */
package com.jalvolin.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.LoginSplashActivity;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.activity.PhoneRegisteredActivity;
import com.jalvolin.myapplication.activity.WebViewActivity;
import com.jalvolin.myapplication.adapter.AnchorAdapter;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.HomePageBanner;
import com.jalvolin.myapplication.data.HomePageBean;
import com.jalvolin.myapplication.data.RspShowBean;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.task.PriceSettingActivity;
import com.jalvolin.myapplication.utils.AppUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.verify.VerifyActivity;
import com.jalvolin.myapplication.view.buttomsheetdialogview.ActivityDialogFragment;
import com.jalvolin.myapplication.view.buttomsheetdialogview.FreeChatDialogFragment;
import com.jalvolin.myapplication.wallet.RechargeActivity;
import com.jalvolin.myapplication.wallet.member.RechargeMemberActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AnchorFragment extends LazyFragment {

    /**
     * Argument key for the tab alias; the alias is sent as "tab" in every home-page request, and
     * the value "sign" also triggers getShowDta.
     */
    public static final String ALIAS = "alias";
    private String mAlias;
    @BindView(R.id.sign_banner)
    Banner mBanner;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    //没有数据时显示的view
    @BindView(R.id.no_data)
    View noData;

    @BindView(R.id.anchor_nested_scroll)
    NestedScrollView nestedScrollView;
    private LinearLayout main_tab_Layout;
    private AnchorAdapter adapter;
    /**
     * Backing list shared with AnchorAdapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<HomePageBean.ListBean> list = new ArrayList<>();
    /**
     * Banner image URLs; cleared when a placement response carries entries and refilled by
     * setBanner, so repeated refreshes do not pile up images.
     */
    private List<String> images = new ArrayList<>();

    /**
     * 1-based number of the last page requested; reset to 1 on refresh, raised before each
     * load-more and lowered again when that load-more fails.
     */
    private int mCurrentPage = 1;
    @BindView(R.id.anchor_fragment_rl)
    RelativeLayout anchor_fragment_rl;
    @BindView(R.id.header_classics)
    ClassicsHeader header_classics;

    @BindView(R.id.no_network_view)
    LinearLayout no_network_view;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_anchor);
        ButterKnife.bind(this, getContentView());
        // Example: a status bar of 24 px and home_tab_height of 48 px give a 72 px top margin for
        // both the content layout and the refresh header. The casts assume the parents are a
        // FrameLayout and a SmartRefreshLayout; any other parent throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = StatusUtil.getStatusBarHeight(getActivity());
            int home_tab_height = (int) getResources().getDimension(R.dimen.home_tab_height);
            int topMargin = statusHeight + home_tab_height;
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) anchor_fragment_rl.getLayoutParams();
            layoutParams1.setMargins(0, topMargin, 0, 0);
            anchor_fragment_rl.setLayoutParams(layoutParams1);
            SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) header_classics.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            header_classics.setLayoutParams(layoutParams);
        }
        // Without arguments mAlias stays null, so the request sends a null "tab" and getShowDta
        // never runs.
        if (getArguments() != null) {
            mAlias = getArguments().getString(ALIAS);
        }
        // initView must run first, because initData and its response callback use adapter.
        initView();
        initData(true);
        // Only the "sign" tab loads banner and dialog placements, both here and on each
        // pull-to-refresh.
        if (!TextUtils.isEmpty(mAlias)) {
            if (mAlias.equals("sign")) {
                getShowDta();
            }
        }
        initNestedScrollView();
        // The offline view is shown only here; it is hidden again only by a successful response
        // that leaves the list non-empty.
        if (!AppUtils.getInstance().isNetworkAvailable(getActivity())) {
            no_network_view.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        adapter = new AnchorAdapter(getActivity(), list, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the NestedScrollView scrolls the list as one piece and its
        // scroll listener sees the movement.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setNestedScrollingEnabled(false);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            boolean networkAvailable = AppUtils.getInstance().isNetworkAvailable(getActivity());
            if (!networkAvailable) {
                ToastUtils.showError(getActivity());
                // When offline the refresh is ended after 500 ms so the header does not keep
                // spinning; no request is sent and mCurrentPage is unchanged.
                refreshLayout.finishRefresh(500);
                return;
            }
            initData(true);
            if (!TextUtils.isEmpty(mAlias)) {
                if (mAlias.equals("sign")) {
                    getShowDta();
                }
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            boolean networkAvailable = AppUtils.getInstance().isNetworkAvailable(getActivity());
            if (!networkAvailable) {
                ToastUtils.showError(getActivity());
                refreshLayout.finishLoadmore(500);
                return;
            }
            // initData(false) raises the page number before sending.
            initData(false);
        });
    }

    /**
     * Retry button on the offline view; unlike onNoDataClick, it checks connectivity before
     * sending.
     */
    @OnClick(R.id.refresh_btn)
    void refreshBtnClick() {
        boolean networkAvailable = AppUtils.getInstance().isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            ToastUtils.showError(getActivity());
            return;
        }
        initData(true);
    }


    @OnClick(R.id.no_data)
    public void onNoDataClick() {
        initData(true);
    }


    /**
     * Loads one page of entries for mAlias. With isitRefreshData true it goes back to page 1 and
     * empties the list; otherwise it asks for the next page. The callback appends the results,
     * toggles the no-data view and ends whichever refresh or load-more animation was started.
     */
    private void initData(boolean isitRefreshData) {
        noData.setVisibility(View.GONE);
        //加载数据
        ObserverOnNextListener<BaseResponse> consumer = (BaseResponse response) -> {
            if (response.isSuccess()) {
                // Stores the server timestamp in the application-wide field.
                MyApplication.timestamp = response.getTimestamp();

                HomePageBean homePageBean = (HomePageBean) response.getData();

                // A page with no entries leaves the list unchanged; on load-more the page number
                // then stays raised.
                if (homePageBean.getList() != null && homePageBean.getList().size() != 0) {
                    list.addAll(homePageBean.getList());
                    adapter.notifyDataSetChanged();
                }

                // Example: a refresh that returns zero entries leaves list empty, because it was
                // cleared before the request, so the no-data view appears.
                if (list.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                }else {
                    noData.setVisibility(View.GONE);
                    no_network_view.setVisibility(View.GONE);
                }
            } else if (!isitRefreshData) {
                // A failed load-more asks for the same page next time.
                mCurrentPage--;
            }
            // This runs on success and on failure, so the indicator is always ended.
            if (isitRefreshData) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadmore();
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("tab", mAlias);
        // The list is cleared, and the adapter told, before the request is sent.
        if (isitRefreshData) {
            mCurrentPage = 1;
            list.clear();
            adapter.notifyDataSetChanged();
        } else {
            mCurrentPage++;
        }
        // Example: after pages 1 and 2, a load-more sends page 3; if it fails, the callback sets
        // mCurrentPage back to 2.
        map.put("page", mCurrentPage);
        HttpAddMap httpAddMap = new HttpAddMap(map);
        // The parameters are wrapped in HttpAddMap and its map is serialised into the JSON body.
        String json = JsonUtil.toString(httpAddMap.getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getHomePage(requestBody,
                new ProgressObserver<>(getContext(), consumer));
    }


    private void initNestedScrollView() {
        // Looks up the tab strip in the hosting activity's layout, so the listener below assumes
        // the activity contains main_tab_Layout.
        main_tab_Layout = getActivity().findViewById(R.id.main_tab_Layout);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //向上滑动
                if (scrollY > oldScrollY) {
                    //隐藏控件
                    main_tab_Layout.setVisibility(View.GONE);
                    // When scrollY grows, the tab strip and refresh header are hidden and the
                    // parent is told to use layout 0; when it shrinks, both come back with layout
                    // 1. The cast requires the parent fragment to be a MeetFragment.
                    header_classics.setVisibility(View.GONE);
                    ((MeetFragment) getParentFragment()).changeLayout(0);
                }
                //向下滑动
                if (scrollY < oldScrollY) {
                    // Clears any translation before the strip is shown again.
                    main_tab_Layout.animate().translationY(0);
                    main_tab_Layout.setVisibility(View.VISIBLE);
                    header_classics.setVisibility(View.VISIBLE);
                    ((MeetFragment) getParentFragment()).changeLayout(1);
                }
            }
        });
    }

    /**
     * Requests placements with an empty parameter map, saves the returned identity, and sets the
     * global videoChatSwitch from the hide flag. It then sends each placement by position:
     * "app-main" becomes banner items, "float-main" is posted to MainActivity over EventBus, and
     * "pop-main" opens dialogs.
     */
    private void getShowDta() {
        ObserverOnNextListener<BaseResponse> consumer = (BaseResponse response) -> {
            if (response.isSuccess()) {
                SharedPreferencesDB preferencesDB = SharedPreferencesDB.getInstance(getActivity());
                preferencesDB.setString("identity", response.getIdentity());

                // Only "0" turns the switch on; any other value turns it off.
                if (response.get_hide().equals("0")) {
                    MyApplication.videoChatSwitch = true;
                } else {
                    MyApplication.videoChatSwitch = false;
                }
                RspShowBean rspShowBean = (RspShowBean) response.getData();
                List<RspShowBean.ListBean> listBeans = new ArrayList<>();
                //loading轮番图
                if (rspShowBean != null && rspShowBean.getList() != null && rspShowBean.getList().size() != 0) {
                    listBeans.addAll(rspShowBean.getList());
                    images.clear();
                    List<HomePageBanner> listData = new ArrayList<>();
                    for (int i = 0; i < listBeans.size(); i++) {

                        // Every "app-main" placement adds its entries to the same listData, so
                        // several placements show in sequence in one banner; its visibility
                        // follows videoChatSwitch.
                        if (listBeans.get(i).getPosition().equals("app-main")) {
                            if (MyApplication.videoChatSwitch) {
                                mBanner.setVisibility(View.VISIBLE);
                            } else {
                                mBanner.setVisibility(View.GONE);
                            }

                            for (RspShowBean.ListBean.InfoBean bean : listBeans.get(i).getInfo()) {
                                HomePageBanner banner = new HomePageBanner();
                                banner.setImgUrl(bean.getImagePath());
                                banner.setClickUrl(bean.getParams().getUrl());
                                banner.setTypes(bean.getTypes());
                                // A null opposite id becomes "", so the click handler's isEmpty
                                // check skips opening a detail page.
                                if (bean.getParams().getOppositeId() == null) {
                                    banner.setOppositeId("");
                                } else {
                                    banner.setOppositeId(bean.getParams().getOppositeId());
                                }
                                listData.add(banner);
                            }
                        } else if (listBeans.get(i).getPosition().equals("float-main")) {
                            // With the switch off, an empty list is posted in place of the
                            // entries.
                            if (listBeans.get(i).getInfo() != null) {
                                if (MyApplication.videoChatSwitch) {
                                    EventBus.getDefault().post(new EventMessage<>(
                                            MainActivity.SHOWS_MAIN, listBeans.get(i).getInfo()));
                                } else {
                                    List<RspShowBean.ListBean.InfoBean> infoBeans = new ArrayList<>();
                                    EventBus.getDefault().post(new EventMessage<>(
                                            MainActivity.SHOWS_MAIN, infoBeans));
                                }
                            }
                        } else if (listBeans.get(i).getPosition().equals("pop-main")
                                && listBeans.get(i).getInfo() != null
                                && listBeans.get(i).getInfo().size() > 0) {
                            // Each entry is handled only when the switch is on: url "register"
                            // opens the activity dialog, "freechat" opens the free-chat dialog,
                            // and other urls are ignored. An exception while reading one entry is
                            // caught and the loop goes on.
                            List<RspShowBean.ListBean.InfoBean> info = listBeans.get(i).getInfo();
                            if (info != null && info.size() > 0) {
                                for (RspShowBean.ListBean.InfoBean b : info) {
                                    if (MyApplication.videoChatSwitch) {
                                        try {
                                            if (b.getParams().getUrl().equals("register")) {
                                                showActivityDialog(b.getTypes(), b.getImagePath(),
                                                        b.getParams().getUrl(),
                                                        b.getParams().getOppositeId() == null ? "" : b.getParams().getOppositeId());
                                            } else if (b.getParams().getUrl().equals("freechat")) {
                                                showFreeChatDialog(b.getImagePath(), b.getParams().getList());
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            }

                        }

                    }
                    // Called even when no "app-main" placement was found; images was cleared
                    // above, so the banner then starts with no images.
                    setBanner(listData);
                } else {
                    mBanner.setVisibility(View.GONE);
                }
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        HttpAddMap httpAddMap = new HttpAddMap(map);
        String json = JsonUtil.toString(httpAddMap.getMap());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        ApiMethods.getShows(requestBody, new MyObserver<>(getActivity(), consumer));
    }


    /**
     * Adds the campaign dialog as a child fragment tagged "ActivityDialog", with its four values
     * as string arguments; commitAllowingStateLoss lets the add go through even after state has
     * been saved.
     */
    private void showActivityDialog(String types, String imagePath, String url, String oppositeId) {
        ActivityDialogFragment fragment = new ActivityDialogFragment();
        Bundle args = new Bundle();
        args.putString("type", types);
        args.putString("imagePath", imagePath);
        args.putString("url", url);
        args.putString("oppositeId", oppositeId);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = "ActivityDialog";
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
        ft.show(fragment);
    }
    /**
     * Same pattern as showActivityDialog; the list is cast to ArrayList to store it as a
     * parcelable list, so at runtime it must be an ArrayList of Parcelable items.
     */
    private void showFreeChatDialog(String imagePath, List<RspShowBean.ListBean.InfoBean.ParamsBean.ListX> listX) {
        FreeChatDialogFragment fragment = new FreeChatDialogFragment();
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        args.putParcelableArrayList("listXList", (ArrayList) listX);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String tag = "freeChatDialog";
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
        ft.show(fragment);
    }

    /**
     * Adds each item's image URL to images, then configures and starts the banner. The click
     * handler indexes the same list, so a click position matches the image order only because
     * images was cleared before these URLs were added.
     */
    private void setBanner(final List<HomePageBanner> list) {
        for (HomePageBanner banner : list) {
            images.add(banner.imgUrl);
        }
        //设置样式，里面有很多种样式可以自己都看看效果
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new FrescoImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //轮播图片间的时间间隔
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        //点击事件
        mBanner.setOnBannerListener((position) -> {
            // Types "10" and "12" open clickUrl in WebViewActivity. Type "15" routes by clickUrl:
            // the first two branches depend on getIsLogin, and the rest run only when it returns
            // false. Other types do nothing. Example: type "15", clickUrl "member" and getIsLogin
            // false open RechargeMemberActivity.
            String types = list.get(position).getTypes();
            String clickUrl = list.get(position).getClickUrl();
            String oppositeId = list.get(position).getOppositeId();
            Intent intent = new Intent();
            if (types.equals("10") || types.equals("12")) {
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", clickUrl);
                startActivity(intent);
            } else if (types.equals("15")) {
                if (clickUrl.equals("register") && getIsLogin()) {
                    startActivity(new Intent(getActivity(), PhoneRegisteredActivity.class));
                } else if (getIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginSplashActivity.class));
                } else if (clickUrl.equals("recharge")) {
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                } else if (clickUrl.equals("apply")) {
                    startActivity(new Intent(getActivity(), VerifyActivity.class));
                } else if (clickUrl.equals("masterInfo")) {
                    startActivity(new Intent(getActivity(), PriceSettingActivity.class));
                } else if (clickUrl.equals("member")) {
                    startActivity(new Intent(getActivity(), RechargeMemberActivity.class));
                } else if (clickUrl.equals("home")) {
                    // "home" opens the detail page only when an opposite id was supplied.
                    if (!TextUtils.isEmpty(oppositeId)) {
                        intent = new Intent(getActivity(), AnchorDetailActivity.class);
                        intent.putExtra("sellerId", oppositeId);
                        startActivity(intent);
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    public boolean getIsLogin() {
        // Returns true when the stored "userId" is empty or absent, since the default is "".
        return TextUtils.isEmpty(SharedPreferencesDB.getInstance(getActivity()).getString("userId", ""));
    }

    /**
     * Banner image loader built on Fresco: createImageView supplies a SimpleDraweeView, and
     * displayImage sets the path on it as a URI, so each path must be a String.
     */
    public class FrescoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setImageURI(Uri.parse((String) path));
        }

        @Override
        public ImageView createImageView(Context context) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            return simpleDraweeView;
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Autoplay runs only while the fragment is started; onFragmentStopLazy stops it.
        mBanner.startAutoPlay();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Umeng page timing starts on resume and ends in onPauseLazy.
        MobclickAgent.onPageStart("AnchorFragment");
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPageEnd("AnchorFragment");
    }


}
