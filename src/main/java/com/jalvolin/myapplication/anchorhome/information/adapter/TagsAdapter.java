/*
 * Shows one text chip per tag string; setData swaps in the given list and redraws all rows.
 */
package com.jalvolin.myapplication.anchorhome.information.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips of an anchor.
 */
public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mData = new ArrayList<>();

    /**
     * Stores the given list itself; the activity passes a fixed-size Arrays.asList view.
     */
    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false)) {
        };
    }

    /**
     * The item_tag layout's root must be a TextView for this cast to hold.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
