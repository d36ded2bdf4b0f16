/*
 * Dialog listing anchors fetched from the server. onCreateView returns an empty list at once and
 * sends the id from its arguments as a JSON body through ApiMethods.imRecommend. The list is
 * filled with an AnchorAdapter only when the response reports success.
 */
package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.adapter.AnchorAdapter;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.HomePageBean;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.MyObserver;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.utils.JsonUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Recommends other anchors than the one in arg "user_id_recommend_anchor"; a tap opens the
 * anchor's home page.
 */
public class RecommendAnchorFragment extends DialogFragment {

    public RecommendAnchorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that it applies before the dialog window is created; the title area
        // is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WinDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recommend_anchor, container, false);
        RecyclerView list = view.findViewById(R.id.recommend_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (response.isSuccess()) {
                // response.getData() is cast to HomePageBean, so a response carrying another data
                // type would throw ClassCastException here.
                list.setAdapter(new AnchorAdapter(getActivity(), ((HomePageBean) response.getData()).getList(), getActivity()));
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // getArguments() must not be null; if the key is missing, a null id is sent.
        map.put("oppositeId", getArguments().getString("user_id_recommend_anchor"));
        // The map passes through HttpAddMap before being serialised into the JSON request body.
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        ApiMethods.imRecommend(RequestBody.create(MediaType.parse("application/json"), json),
                new MyObserver<>(getActivity(), listener));
        return view;
    }
}
