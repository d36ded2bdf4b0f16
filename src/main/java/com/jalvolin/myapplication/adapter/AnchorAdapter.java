/*
 * Binds each HomePageBean.ListBean in the given list to an item_anchor row showing avatar, name,
 * status text, city with age, and price per minute. A tap on a row starts AnchorDetailActivity
 * from the given activity, passing the anchor's user id as "sellerId".
 */
package com.jalvolin.myapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
import com.jalvolin.myapplication.data.HomePageBean;

import java.util.List;

/**
 * Rows of the home anchor list; a tap opens the anchor's home page.
 */
public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.ViewHolder> {

    /**
     * mContext is used for inflating rows, and mActivity for starting the detail screen.
     */
    private final Context mContext;
    private final List<HomePageBean.ListBean> mList;
    private final Activity mActivity;

    public AnchorAdapter(Context context, List<HomePageBean.ListBean> list, Activity activity) {
        mContext = context;
        mList = list;
        mActivity = activity;
    }

    /**
     * "1" free, "-1" do not disturb, "-2" busy.
     */
    public static String statusText(String status) {
        // Any other value, null included, reads as free: for example, "-2" gives 繁忙 and "0" gives
        // 空闲.
        return "-1".equals(status) ? "勿扰" : "-2".equals(status) ? "繁忙" : "空闲";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_anchor, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomePageBean.ListBean bean = mList.get(position);
        holder.avatar.setImageURI(bean.getAvatar());
        holder.name.setText(bean.getNickName());
        holder.status.setText(statusText(bean.getStatus()));
        // For example, city Beijing and age 25 show as "Beijing 25岁".
        holder.city.setText(bean.getCityName() + " " + bean.getAge() + "岁");
        holder.price.setText(bean.getPrice() + "钻石/分钟");
        // The listener captures this position's bean and is replaced on every rebind, so a
        // recycled row opens the anchor it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AnchorDetailActivity.class);
            intent.putExtra("sellerId", bean.getUserId());
            mActivity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because it is used here without a
        // check.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name, status, city, price;

        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.anchor_avatar);
            name = view.findViewById(R.id.anchor_name);
            status = view.findViewById(R.id.anchor_status);
            city = view.findViewById(R.id.anchor_city);
            price = view.findViewById(R.id.anchor_price);
        }
    }
}
