/*
 * Shows a list of ImUserInfoPrice.GiftBean and tracks one selected index. A tap stores the tapped
 * position, redraws every row so that only the new choice has the selected background, and then
 * reports the position to the listener.
 */
package com.jalvolin.myapplication.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.data.ImUserInfoPrice;

import java.util.List;

/**
 * Gifts of the gift sheet: picture, name, price; the chosen one (first at start) is marked.
 */
public class GiftDialogAdapter extends RecyclerView.Adapter<GiftDialogAdapter.ViewHolder> {
    private List<ImUserInfoPrice.GiftBean> mGifts;
    /**
     * An index into mGifts that defaults to 0, so the first gift is marked before any tap.
     */
    private int mSelected;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public GiftDialogAdapter(List<ImUserInfoPrice.GiftBean> gifts) {
        mGifts = gifts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImUserInfoPrice.GiftBean gift = mGifts.get(position);
        holder.image.setImageURI(gift.getImage());
        holder.name.setText(gift.getName());
        holder.price.setText(gift.getPrice() + "钻石");
        // A background resource of 0 clears the mark from a recycled row that was selected before.
        holder.itemView.setBackgroundResource(position == mSelected ? R.drawable.bg_gift_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition gives the holder's position at tap time, not the position
            // captured when the row was bound.
            mSelected = holder.getAdapterPosition();
            // A full refresh redraws both the previously selected row and the newly selected one.
            notifyDataSetChanged();
            // setOnItemClickListener must be called before any tap, because mListener is used
            // without a null check.
            mListener.onItemClick(v, mSelected);
        });
    }

    @Override
    public int getItemCount() {
        return mGifts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name, price;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.gift_image);
            name = view.findViewById(R.id.gift_name);
            price = view.findViewById(R.id.gift_price);
        }
    }
}
