/*
 * Places children left to right and starts a new row when the next child would pass the width
 * inside the paddings. onMeasure sizes the layout and stores each child's top-left corner in its
 * view tag, and onLayout only reads those tags, so a child's tag must not be used for anything
 * else. The style fields only affect tags created by later setViews calls.
 */
package com.jalvolin.myapplication.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays tags out in rows that wrap. setViews builds one text tag per entry with the text size,
 * colour, background and paddings set before.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Text size in sp, because setViews applies it with COMPLEX_UNIT_SP. The colour and background
     * fields stay 0 until set, which means a transparent text and no background.
     */
    private float textSize = 14;
    private int textColor;
    private int tagBackground;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int textPaddingH;
    private int textPaddingV;

    public interface OnItemClickListener {
        void onItemClick(View v, TextView textView, String text);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The background of each tag, not of the layout.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // The layout's own background is left unchanged, and 0 means the tags get no background.
        tagBackground = resId;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setTextPaddingH(int textPaddingH) {
        this.textPaddingH = textPaddingH;
    }

    public void setTextPaddingV(int textPaddingV) {
        this.textPaddingV = textPaddingV;
    }

    /**
     * Replaces all existing children. Each tag passes its view and text to the listener; a null
     * listener fails only when a tag is tapped.
     */
    public void setViews(List<String> texts, OnItemClickListener listener) {
        removeAllViews();
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(tagBackground);
            textView.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            textView.setOnClickListener(v -> listener.onItemClick(v, textView, text));
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for tags inside the paddings. The layout itself always takes the full
        // width given by the spec.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a tag wider than the row on the current row when it comes first, instead
            // of leaving an empty row. For example, with maxWidth 300 and spacing 10, tags 120 and
            // 150 wide share a row (x becomes 130, and 130 + 150 = 280 fits). A third tag 40 wide
            // then wraps, since x is 290 and 290 + 40 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                // The next row starts below the tallest tag of the finished row, plus
                // verticalSpacing.
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // The tag's place, laid out as measured in onLayout.
            child.setTag(new int[]{getPaddingLeft() + x, getPaddingTop() + y});
            x += child.getMeasuredWidth() + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the total of the rows plus the paddings, limited by the height spec
        // through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] place = (int[]) child.getTag();
            child.layout(place[0], place[1], place[0] + child.getMeasuredWidth(), place[1] + child.getMeasuredHeight());
        }
    }
}
