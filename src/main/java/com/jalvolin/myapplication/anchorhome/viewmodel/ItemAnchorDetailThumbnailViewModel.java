/*
 * Backs one thumbnail row: the binding shows imageUrl, and onClick opens
 * AnchorIntroduceListActivity for the page's seller.
 */
package com.jalvolin.myapplication.anchorhome.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;

import com.jalvolin.myapplication.anchorintroduce.AnchorIntroduceListActivity;

/**
 * One thumbnail on the anchor home page; a tap opens the anchor's video pages.
 */
public class ItemAnchorDetailThumbnailViewModel {

    private final Activity mActivity;
    private final String mSellerId;
    public ObservableField<String> imageUrl = new ObservableField<>();

    public ItemAnchorDetailThumbnailViewModel(Activity activity, String sellerId, String url) {
        mActivity = activity;
        mSellerId = sellerId;
        imageUrl.set(url);
    }

    /**
     * Uses the seller id given at construction, not the image, so every thumbnail of one page
     * opens the same list.
     */
    public void onClick() {
        Intent intent = new Intent(mActivity, AnchorIntroduceListActivity.class);
        intent.putExtra("sellerId", mSellerId);
        mActivity.startActivity(intent);
    }
}
