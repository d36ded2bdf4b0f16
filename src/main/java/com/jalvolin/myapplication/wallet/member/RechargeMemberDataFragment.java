/*
 * One tab page of the member recharge screen: lists the recharge options and, on a tap, asks the
 * server to open a VIP order for the chosen level. The pay method sent is "6" on the 微信 tab and
 * "5" otherwise. For "6" the order string and order number are posted together as a PAY_H5_PAY
 * event for the activity's web view. For "5" the order string goes to JPay as Alipay, and its
 * success, error or cancel callback is posted as an event. The activity switches on the tag
 * constants declared here.
 */
package com.jalvolin.myapplication.wallet.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.OrderStr;
import com.jalvolin.myapplication.data.RspVipInfo;
import com.jalvolin.myapplication.fragment.LazyFragment;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.jpay.JPay;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

public class RechargeMemberDataFragment extends LazyFragment implements RechargeMemberDataAdapter.OnItemClickListener {

    @BindView(R.id.member_recycler_view)
    RecyclerView recyclerView;
    private RechargeMemberDataAdapter adapter;
    /**
     * Recharge options shown by the adapter, which holds this same list instance, so it is filled
     * before initView.
     */
    private List<RspVipInfo.MethodBean.ListBean> mList = new ArrayList<>();
    private String title = "";
    private String ordNo = "";
    /**
     * Last pay method chosen in onItemClick; doVip reads its own parameter of the same name, not
     * this field.
     */
    private String payMethod = "5";

    /**
     * Event tags matched in RechargeMemberActivity.onEventMemberPay; a changed value no longer
     * matches there.
     */
    public static final String PAY_SUCCESS_MEMBER_PAY = "pay_success_member_pay";
    public static final String PAY_ERROR_MEMBER_PAY = "pay_error_member_pay";
    public static final String PAY_CANCEL_MEMBER_PAY = "pay_cancel_member_pay";
    public static final String PAY_H5_PAY = "pay_h5_pay";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recharge_member_data);
        ButterKnife.bind(this, getContentView());
        // Without arguments the list stays empty and the page shows no options.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            List<RspVipInfo.MethodBean> rRechargeInfo = getArguments().getParcelableArrayList("rRechargeInfo");
            // Options come from the first method entry; an empty method list throws here.
            mList.addAll(rRechargeInfo.get(0).getList());
        }
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RechargeMemberDataAdapter(getActivity(), mList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Example: an option with amount "30" and level "1" calls doVip("6", "1") on the 微信 tab
        // and doVip("5", "1") on the 支付宝 tab. An empty amount only shows a prompt; an empty title
        // or level does nothing.
        String amount = mList.get(position).getAmount();
        String level = mList.get(position).getLevel();
        if (!TextUtils.isEmpty(amount)) {
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(level)) {
                if (title.equals("微信")) {
                    payMethod = "6";
                    doVip("6", level);
                } else {
                    payMethod = "5";
                    doVip("5", level);
                }
            }
        } else {
            ToastUtils.show("请选择充值会员金额");
        }
    }

    /**
     * 开通会员
     *
     * @param payMethod 支付方式 5-支付宝，6-微信(H5)
     * @param vipLevel  1-月卡,2-季卡,3-半年,4-年卡
     */
    private void doVip(String payMethod, String vipLevel) {
        // The lambda reads the payMethod parameter, so the branch follows the value sent in this
        // request.
        ObserverOnNextListener<BaseResponse> observer = response -> {
            if (response.isSuccess()) {
                String orderInfo = ((OrderStr) response.getData()).getOrderStr();
                ordNo = ((OrderStr) response.getData()).getOrderNo();
                if (payMethod.equals("6")) {
                    // Joined with a comma because the activity splits the payload at the first
                    // comma into URL and order number.
                    EventBus.getDefault().post(new EventMessage(PAY_H5_PAY, orderInfo + "," + ordNo));
                } else if (payMethod.equals("5")) {
                    doPay(orderInfo, JPay.PayMode.ALIPAY);
                }
            } else {
                // A failed order request shows the server's message and starts no payment.
                UniversalToast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("payMethod", payMethod);
        params.put("vipLevel", vipLevel);
        String description = JsonUtil.toString(new HttpAddMap(params).getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), description);
        ApiMethods.doVip(body, new ProgressObserver(getActivity(), observer));
    }

    /**
     * Passes the order string to JPay and turns each callback into an EventBus event, so the
     * activity, not this page, shows the result and may close.
     */
    private void doPay(String for_pay_info, JPay.PayMode payMode) {
        JPay.getInstance(getActivity()).toPay(payMode, for_pay_info, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                EventBus.getDefault().post(new EventMessage(PAY_SUCCESS_MEMBER_PAY));
            }

            @Override
            public void onPayError(int error_code, String message) {
                EventBus.getDefault().post(new EventMessage(PAY_ERROR_MEMBER_PAY, message));
            }

            @Override
            public void onPayCancel() {
                EventBus.getDefault().post(new EventMessage(PAY_CANCEL_MEMBER_PAY));
            }
        });
    }
}
