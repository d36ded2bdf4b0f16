/*
 * Lists VIP plans; each row shows a plan name, a "¥" price and a buy button whose taps go to the
 * listener with the row's current position. The plan name comes from the level code when it is one
 * of four known codes, and from the amount otherwise.
 */
package com.jalvolin.myapplication.wallet.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.data.RspVipInfo;

import java.util.Arrays;
import java.util.List;

/**
 * VIP plans: level name, price and a buy button.
 */
public class RechargeMemberDataAdapter extends RecyclerView.Adapter<RechargeMemberDataAdapter.ViewHolder> {
    /**
     * Indexed by the position of the level code among "1".."4", so the order here must follow
     * those codes.
     */
    private static final String[] LEVEL_NAMES = {"月卡", "季卡", "半年", "年卡"};
    private final Context mContext;
    private final List<RspVipInfo.MethodBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;

    /**
     * Package-private, so only code in this package can supply a listener.
     */
    interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public RechargeMemberDataAdapter(Context context, List<RspVipInfo.MethodBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RspVipInfo.MethodBean.ListBean bean = mList.get(position);
        // level 1-4: 月卡/季卡/半年/年卡; otherwise the amount names the plan
        int index = Arrays.asList("1", "2", "3", "4").indexOf(bean.getLevel());
        // For example, level "3" gives index 2 and "半年会员". Level "5" or null gives -1, so an
        // amount of 30 shows "30元会员".
        holder.level.setText(index >= 0 ? LEVEL_NAMES[index] + "会员" : bean.getAmount() + "元会员");
        holder.price.setText("¥" + bean.getAmount());
        // The listener must be set before a buy button is tapped.
        holder.buy.setOnClickListener(v ->
                onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView level;
        TextView price;
        View buy;

        ViewHolder(View itemView) {
            super(itemView);
            level = itemView.findViewById(R.id.member_level);
            price = itemView.findViewById(R.id.member_price);
            buy = itemView.findViewById(R.id.member_buy);
        }
    }
}
