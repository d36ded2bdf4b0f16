/*
 * Shows each recharge tier as a "¥"-prefixed amount in one TextView and reports taps to the
 * listener with the row's current position. The caller decides which tier to select and passes it
 * back through setSelectedPosition, which redraws every row so that only that row has the selected
 * state.
 */
package com.jalvolin.myapplication.wallet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.data.RspWalletRecharge;

import java.util.List;

/**
 * Recharge tiers; the selected one is highlighted.
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private final List<RspWalletRecharge.MethodBean.ListBean> mList;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RechargeAdapter(List<RspWalletRecharge.MethodBean.ListBean> list) {
        mList = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because two rows change: moving the selection from 0 to 2 must
        // clear row 0 as well as mark row 2.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.amount.setText("¥" + mList.get(position).getAmount());
        holder.amount.setSelected(position == selectedPosition);
        // The listener must be set before any row is tapped. getAdapterPosition is read at tap
        // time, so the position stays right if rows have moved since binding.
        holder.amount.setOnClickListener(v ->
                onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView amount;

        ViewHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.recharge_amount);
        }
    }
}
