package com.jalvolin.myapplication.anchorintroduce.model;

import android.support.v4.app.FragmentActivity;

import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspAnchorCover;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.JsonUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads one anchor cover and posts it as "response_success_cover" with the requester's code; when
 * the server refuses the cover it posts "message_show_recommend_dialog" with that code instead.
 */
public class SlideModel {

    /**
     * A null coverId asks the server for the next anchor in turn.
     */
    public void requestCover(FragmentActivity activity, String coverId, int code) {
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                EventBus.getDefault().post(new EventMessage<>("response_success_cover", (RspAnchorCover) response.getData(), code));
            } else {
                EventBus.getDefault().post(new EventMessage<>("message_show_recommend_dialog", null, code));
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        if (coverId != null) {
            map.put("sellerId", coverId);
        }
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        ApiMethods.getAnchorCover(RequestBody.create(MediaType.parse("application/json"), json),
                new MyObserver<>(activity, listener));
    }
}
