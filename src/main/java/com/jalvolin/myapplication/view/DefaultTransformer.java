package com.jalvolin.myapplication.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Vertical slide for VerticalViewPager: cancels the horizontal offset of each page and moves it
 * by its height instead.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
