package com.jalvolin.myapplication.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.R;

import crossoverone.statuslib.StatusUtil;

/**
 * The home tab: a tab bar (main_tab_Layout, laid over the top) above pages of AnchorFragment.
 */
public class MeetFragment extends Fragment {

    private View statusBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meet, container, false);
        int statusHeight = StatusUtil.getStatusBarHeight(getActivity());
        view.findViewById(R.id.main_tab_Layout).setPadding(0, statusHeight, 0, 0);
        statusBar = view.findViewById(R.id.meet_status_bar);
        statusBar.getLayoutParams().height = statusHeight;

        ViewPager viewPager = view.findViewById(R.id.meet_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AnchorFragment fragment = new AnchorFragment();
                Bundle args = new Bundle();
                args.putString(AnchorFragment.ALIAS, "sign");
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "推荐";
            }
        });
        ((TabLayout) view.findViewById(R.id.meet_tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    /**
     * 0: the tab bar is hidden and the list takes its place, under a plain status-bar strip;
     * 1: the tab bar (which covers the status bar) is back.
     */
    public void changeLayout(int type) {
        statusBar.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }
}
