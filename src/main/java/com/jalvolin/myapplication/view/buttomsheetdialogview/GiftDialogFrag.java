/*
 * Runs a bottom sheet for choosing a gift and a quantity and sending it to the conversation
 * partner. The constructor takes the price data and preselects the first gift. onAttach reads
 * sellerId from the host activity, using the fragment tag to pick the activity type. initView
 * builds the paged gift grid and a quantity popup. Item taps set the gift fields and popup taps
 * set orderNum. The send button compares balance with price times count and either opens
 * BottomDialogPay or calls orderGift. orderGift posts the order and, on success, updates the
 * balance, closes the sheet, sends an IM gift message and posts an EventBus event.
 */
package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.VideoTalk.VideoTalkActivity;
import com.jalvolin.myapplication.adapter.GiftDialogAdapter;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.ImUserInfoPrice;
import com.jalvolin.myapplication.data.RspOrderGift;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.message.GiftMessageContent;
import com.jalvolin.myapplication.message.activity.ConversationActivity;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.AppUtils;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.wallet.RechargeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 送礼物
 */
public class GiftDialogFrag extends BaseBottomSheetFrag implements GiftDialogAdapter.OnItemClickListener {

    @BindView(R.id.bottom_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.recharge)
    TextView recharge;

    @BindView(R.id.gift_btn)
    Button giftBtn;

    @BindView(R.id.gift_num)
    TextView giftNum;

    public static final String TAG = "GiftDialogFrag";

    public static final String RESPONSE_SEND_GIFT_SUCCESS = "response_send_gift_success";
    public static final String REFRESH_BALANCE_SUCCESS = "refresh_balance_success";

    private GiftDialogAdapter myAdapter;
    /**
     * Filled in the constructor from mData.getGift(); the constructor reads index 0, so it needs
     * at least one gift.
     */
    private ArrayList<ImUserInfoPrice.GiftBean> gifts = new ArrayList<>();
    private String sellerId;
    private String giftId, giftName, giftUrl, giftUnit; //礼物id、名字、图片和单位
    /**
     * Starts from mData's balance in onResume and is replaced by the server's balance after a
     * successful order.
     */
    private double mBalance = 0;  //账户余额
    /**
     * Changed only by PopWindowClickListener and not reset after a send, so the next order reuses
     * the last chosen count.
     */
    private int orderNum = 1; //礼物数量
    private FragmentActivity mActivity;
    private ImUserInfoPrice mData;
    private BottomDialogPay bottomDialogPay;
    /**
     * Stays 0 until an item is tapped; setGiftBtn then falls back to the first gift's price.
     */
    private int mPrice;
    private View mGiftNumContentView;
    private PopupWindow mWindow;

    /**
     * With this constructor mData and mActivity stay null and gifts stays empty, so onResume
     * leaves the balance text as it is.
     */
    public GiftDialogFrag() {
    }

    @SuppressLint("ValidFragment")
    public GiftDialogFrag(ImUserInfoPrice data, FragmentActivity activity) {
        mData = data;
        this.mActivity = activity;
        // Preselects the first gift so pressing send without tapping an item still orders
        // something.
        gifts.addAll(mData.getGift());
        giftId = gifts.get(0).getGiftId();
        giftName = gifts.get(0).getName();
        giftUrl = gifts.get(0).getImage();
        giftUnit = gifts.get(0).getUnit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mData) {
            // Re-reads the balance string on every resume; orderGift writes the new balance back
            // into mData so this value stays current.
            mBalance = Double.parseDouble(mData.getBalance());
            balance.setText(mBalance + "");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A tag of "video" means the host must be VideoTalkActivity, and any other tag means
        // ConversationActivity; a tag that does not match the host makes the cast fail.
        if (getTag().equals("video")) {
            sellerId = ((VideoTalkActivity) context).getTargetUserId();
        } else {
            sellerId = ((ConversationActivity) context).getTargetUserId();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_bottomsheet;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        bottomDialogPay = new BottomDialogPay(mActivity);

        // Pages the gift grid; the adapter shares the same gifts list that onItemClick and
        // setGiftBtn index into.
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 3, 1);
        myAdapter = new GiftDialogAdapter(gifts);

        myAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(myAdapter);

        recyclerView.setHorizontalScrollBarEnabled(true);
        recyclerView.setLayoutManager(manager);
        // Shows the count as "X" followed by the number, for example "X1" at start.
        giftNum.setText(String.format(Locale.CHINA, "X%d", orderNum));

        // Builds the popup once here; onGiftNumClick reuses it and depends on the sizes measured
        // in initPopWindow.
        initPopWindow();
    }

    private void initPopWindow() {
        mWindow = new PopupWindow();
        mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        mGiftNumContentView = inflater.inflate(R.layout.layout_popwindow_gift_num, null);
        mWindow.setContentView(mGiftNumContentView);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);

        //计算contentView的高，宽
        mGiftNumContentView.measure(AppUtils.makeDropDownMeasureSpec(mWindow.getWidth()), AppUtils.makeDropDownMeasureSpec(mWindow.getHeight()));

        //设置点击事件
        mGiftNumContentView.findViewById(R.id.x1).setOnClickListener(new PopWindowClickListener());
        mGiftNumContentView.findViewById(R.id.x66).setOnClickListener(new PopWindowClickListener());
        mGiftNumContentView.findViewById(R.id.x88).setOnClickListener(new PopWindowClickListener());
        mGiftNumContentView.findViewById(R.id.x188).setOnClickListener(new PopWindowClickListener());
        mGiftNumContentView.findViewById(R.id.x520).setOnClickListener(new PopWindowClickListener());
        mGiftNumContentView.findViewById(R.id.x1314).setOnClickListener(new PopWindowClickListener());
    }

    @OnClick(R.id.gift_btn)
    void setGiftBtn() {
        if (mPrice == 0) {
            // Falls back to the first gift's price, which matches the preselection made in the
            // constructor.
            mPrice = Integer.parseInt(gifts.get(0).getPrice());
        }
        // The cost is an int product of price and count; for a price of 10 and a count of 66 the
        // cost is 660, so a balance of 500 opens the pay dialog.
        if (mBalance < (mPrice * orderNum)) {
            // 请充值
            if (bottomDialogPay != null)
                bottomDialogPay.show(mActivity.getSupportFragmentManager(), "pay");
        } else {
            //发送礼物，到服务器扣钱
            orderGift();
        }

    }

    @OnClick(R.id.gift_num)
    void onGiftNumClick() {
        //计算xOffset
        final int xOffset = Math.abs(mGiftNumContentView.getMeasuredWidth() - giftNum.getWidth()) / 2;

        //计算yOffset
        final int yOffset = -(mGiftNumContentView.getMeasuredHeight() + giftNum.getHeight());

        PopupWindowCompat.showAsDropDown(mWindow, giftNum, xOffset, yOffset, Gravity.START);
    }

    @OnClick(R.id.recharge)
    void setRecharge() {
        if (mActivity != null) {
            startActivity(new Intent(mActivity, RechargeActivity.class));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Updates every gift field together, including mPrice, so the fallback in setGiftBtn only
        // applies before the first tap.
        giftId = gifts.get(position).getGiftId();
        giftName = gifts.get(position).getName();
        giftUrl = gifts.get(position).getImage();
        mPrice = Integer.parseInt(gifts.get(position).getPrice());
        giftUnit = gifts.get(position).getUnit();
    }

    private void orderGift() {
        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            // On success the response data is read as RspOrderGift; on failure only the server
            // message is shown.
            if (response.isSuccess()) {

                mBalance = Double.parseDouble(((RspOrderGift) response.getData()).getBalance());
                // Writes the new balance back into mData so a later onResume shows the updated
                // amount rather than the old one.
                mData.setBalance(((RspOrderGift) response.getData()).getBalance());
                balance.setText(mBalance + "");

                close(true);
                GiftMessageContent giftMessageContent = GiftMessageContent.obtain(
                        giftName,
                        giftUrl,
                        giftId,  //礼物id
                        giftUnit, //单位
                        orderNum + ""); //数量
                // Addresses a private conversation with sellerId, the same partner the order was
                // placed for.
                Message message = Message.obtain(
                        sellerId,
                        Conversation.ConversationType.PRIVATE,
                        giftMessageContent);
                // The string resource is the push text and "gift" is the push data; the callback
                // only logs the outcome.
                RongIM.getInstance().sendMessage(message,
                        getString(R.string.get_gift),
                        "gift",
                        new MySendCallBack());

                // Lets other screens show the sent gift using the same content object that went
                // into the IM message.
                EventBus.getDefault().post(new EventMessage<>(RESPONSE_SEND_GIFT_SUCCESS, giftMessageContent));

            } else {
                UniversalToast.makeText(mActivity, response.getMessage(), Toast.LENGTH_SHORT, 1).showWarning();
            }
        };

        // The request body holds the partner id, the selected gift and the count; HttpAddMap wraps
        // the map before it is turned into JSON.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("oppositeId", sellerId);
        map2.put("giftId", giftId);
        map2.put("orderNum", orderNum);
        HttpAddMap addMap = new HttpAddMap(map2);
        String postString = JsonUtil.toString(addMap.getMap());

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), postString);
        // The observer calls the listener above once the request completes.
        ApiMethods.orderGift(requestBody, new MyObserver<>(mActivity, observerOnNextListener));

    }

    private class MySendCallBack implements IRongCallback.ISendMessageCallback {
        @Override
        public void onAttached(Message message) {
            Log.e("baseResponse----->", "onAttached" + message.getSenderUserId());
        }

        @Override
        public void onSuccess(Message message) {
            Log.e("baseResponse----->", "onSuccess" + message.getSenderUserId());
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            Log.e("baseResponse----->", "onError" + errorCode);
        }
    }

    /**
     * Maps each popup option to its count, refreshes the label and dismisses the popup; any other
     * view id resets the count to 1.
     */
    private class PopWindowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.x1:
                    orderNum = 1;
                    break;
                case R.id.x66:
                    orderNum = 66;
                    break;
                case R.id.x88:
                    orderNum = 88;
                    break;
                case R.id.x188:
                    orderNum = 188;
                    break;
                case R.id.x520:
                    orderNum = 520;
                    break;
                case R.id.x1314:
                    orderNum = 1314;
                    break;
                default:
                    orderNum = 1;
                    break;
            }
            giftNum.setText(String.format(Locale.CHINA, "X%d", orderNum));
            mWindow.dismiss();
        }
    }

}
