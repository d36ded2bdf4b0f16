/*
 * Places items in equal cells, filling each page row by row, with page p starting p RecyclerView
 * widths to the right. mOffset is the scroll position: scrollHorizontallyBy clamps it and lays out
 * again, and onScrollStateChanged snaps it to the nearest page once scrolling goes idle. Only
 * cells that overlap the visible width get views.
 */
package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Grid in pages of rows x columns cells, the pages side by side; scrolls sideways and settles on a page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private final int mRows, mColumns;
    /**
     * Horizontal scroll in pixels from the start of page 0, kept between 0 and (pages - 1) *
     * width.
     */
    private int mOffset;
    private RecyclerView mRecyclerView;

    /** orientation: 1, horizontal (the only one). */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth(), cellWidth = width / mColumns, cellHeight = getHeight() / mRows, perPage = mRows * mColumns;
        for (int i = 0; i < getItemCount(); i++) {
            int cell = i % perPage;
            // With 2 rows, 4 columns and width 400, cells are 100 wide and 8 fit on a page. Item 9
            // is then cell 1 of page 1, so left = 400 + 100 - mOffset and top = 0.
            int left = i / perPage * width + cell % mColumns * cellWidth - mOffset, top = cell / mColumns * cellHeight;
            if (left + cellWidth <= 0 || left >= width) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Views still in scrap were shown before but are not shown now, so they are recycled. The
        // copy is needed because recycling removes each one from that list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Ceiling division: 9 items at 8 per page give (9 + 7) / 8 = 2 pages.
        int pages = (getItemCount() + mRows * mColumns - 1) / (mRows * mColumns);
        int offset = Math.max(0, Math.min(mOffset + dx, (pages - 1) * getWidth()));
        int moved = offset - mOffset;
        mOffset = offset;
        onLayoutChildren(recycler, state);
        return moved;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Finds the nearest page start: with width 400 and mOffset 250, 250/400 rounds to 1, which
        // gives 400, so 150 more pixels are scrolled.
        int page = Math.round((float) mOffset / getWidth()) * getWidth();
        if (state == RecyclerView.SCROLL_STATE_IDLE && page != mOffset) {
            mRecyclerView.smoothScrollBy(page - mOffset, 0);
        }
    }
}
