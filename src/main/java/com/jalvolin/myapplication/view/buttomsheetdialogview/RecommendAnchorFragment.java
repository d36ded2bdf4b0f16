package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorhome.AnchorDetailActivity;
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

/**
 * Recommends another anchor than the one in arg "user_id_recommend_anchor"; a tap opens its
 * home page.
 */
public class RecommendAnchorFragment extends DialogFragment {

    private View mView;

    public RecommendAnchorFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WinDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dialog_recommend_anchor, container, false);
        requestAnchor();
        return mView;
    }

    /**
     * The server hands out anchors in turn; the current one is skipped.
     */
    private void requestAnchor() {
        ObserverOnNextListener<BaseResponse> listener = response -> {
            if (!response.isSuccess()) {
                return;
            }
            RspAnchorCover cover = (RspAnchorCover) response.getData();
            if (cover.getOppositeId().equals(getArguments().getString("user_id_recommend_anchor"))) {
                requestAnchor();
                return;
            }
            ((SimpleDraweeView) mView.findViewById(R.id.recommend_avatar)).setImageURI(cover.getAvatar());
            ((TextView) mView.findViewById(R.id.recommend_name)).setText(cover.getNickName());
            mView.findViewById(R.id.recommend_go).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), AnchorDetailActivity.class);
                intent.putExtra("sellerId", cover.getOppositeId());
                startActivity(intent);
                dismiss();
            });
        };
        String json = JsonUtil.toString(new HttpAddMap(new HashMap<>()).getMap());
        ApiMethods.getAnchorCover(RequestBody.create(MediaType.parse("Content-Type, application/json"), json),
                new MyObserver<>(getActivity(), listener));
    }
}
