/*
 * Shows an anchor's home page: onCreate wires the views and the bottom bar's buttons, then
 * initData posts the seller id and, on a successful reply, fills the header, the tag chips, the
 * thumbnail strip and the bottom bar. The thumbnails list is shared state: the inline adapter
 * reads it while the reply handler appends to it and then refreshes the strip. The bottom bar's
 * visibility is copied from the view model's fields once, and this activity does not observe those
 * fields afterwards.
 */
package com.jalvolin.myapplication.anchorhome;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.BaseActivity;
import com.jalvolin.myapplication.adapter.AnchorAdapter;
import com.jalvolin.myapplication.anchorhome.information.adapter.TagsAdapter;
import com.jalvolin.myapplication.anchorhome.viewmodel.BottomAnchorViewModel;
import com.jalvolin.myapplication.anchorhome.viewmodel.ItemAnchorDetailThumbnailViewModel;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.RspAnchorDetail;
import com.jalvolin.myapplication.databinding.ItemAnchorDetailThumbnailsBinding;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * An anchor's home page (extra "sellerId"): profile, tags, thumbnails and the bottom bar with
 * private message and video call.
 */
public class AnchorDetailActivity extends BaseActivity {

    /**
     * Taken from the intent; it is sent in the detail request and handed to every thumbnail, so a
     * missing extra is null in both places.
     */
    private String sellerId;
    private BottomAnchorViewModel bottomViewModel;
    /**
     * Starts empty, and stays empty when the reply has no tags.
     */
    private final TagsAdapter tagsAdapter = new TagsAdapter();
    /**
     * Backing list of the photo strip; the shown code only appends to it, one entry per photo URL
     * in the reply.
     */
    private final List<ItemAnchorDetailThumbnailViewModel> thumbnails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_detail);
        setTitleBar("主页");
        sellerId = getIntent().getStringExtra("sellerId");
        bottomViewModel = new BottomAnchorViewModel(this);
        findViewById(R.id.anchor_letter).setOnClickListener(v -> bottomViewModel.onLetterClick());
        findViewById(R.id.anchor_video).setOnClickListener(v -> bottomViewModel.onShowView());

        RecyclerView tags = findViewById(R.id.anchor_tags);
        tags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tags.setAdapter(tagsAdapter);
        RecyclerView photos = findViewById(R.id.anchor_photos);
        photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photos.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; inflating through
                // the binding class ties the binding to the root view, so onBindViewHolder can
                // fetch it back with DataBindingUtil.getBinding.
                return new RecyclerView.ViewHolder(ItemAnchorDetailThumbnailsBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ItemAnchorDetailThumbnailsBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.setViewModel(thumbnails.get(position));
                // Applies the bindings right away instead of on the next frame, so a recycled row
                // is updated before it is drawn.
                binding.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return thumbnails.size();
            }
        });
        initData(photos);
    }

    private void initData(RecyclerView photos) {
        ObserverOnNextListener<BaseResponse> consumer = response -> {
            if (!response.isSuccess()) {
                ToastUtils.show(response.getMessage());
                return;
            }
            RspAnchorDetail data = (RspAnchorDetail) response.getData();
            ((SimpleDraweeView) findViewById(R.id.anchor_avatar)).setImageURI(data.getAvatar());
            ((TextView) findViewById(R.id.anchor_name)).setText(data.getNickName());
            ((TextView) findViewById(R.id.anchor_status)).setText(AnchorAdapter.statusText(data.getStatus()));
            ((TextView) findViewById(R.id.anchor_city)).setText(data.getCityName());
            ((TextView) findViewById(R.id.anchor_brief)).setText(data.getBrief());
            // A null or empty tag string leaves the chips unchanged; otherwise split keeps
            // interior empty items and drops trailing ones, so "a,,b," gives three chips, the
            // middle one blank.
            if (!TextUtils.isEmpty(data.getTags())) {
                tagsAdapter.setData(Arrays.asList(data.getTags().split(",")));
            }
            // Each photo URL becomes one thumbnail carrying the page's seller id, so every
            // thumbnail opens the same anchor's video pages.
            for (String url : data.getPhotos()) {
                thumbnails.add(new ItemAnchorDetailThumbnailViewModel(this, sellerId, url));
            }
            // The list was changed in place, so the strip is told to rebind every row.
            photos.getAdapter().notifyDataSetChanged();

            // The 6th argument is the caller's own id, which every call check sends as its room.
            String own = SharedPreferencesDB.getInstance(this).getString("userSellerId", "");
            bottomViewModel.renderView(0, data.getOppositeId(), data.getNickName(), data.getPrice(), data.getAudioPrice(), own);
            // No bottom bar on one's own page.
            bottomViewModel.setBottomVisible(!data.getOppositeId().equals(own));
            // Read after setBottomVisible, so the comparison above decides it; the field's value
            // is copied here once rather than observed.
            findViewById(R.id.anchor_bottom).setVisibility(bottomViewModel.bottomVisible.get() ? View.VISIBLE : View.GONE);
            findViewById(R.id.anchor_video).setVisibility(bottomViewModel.videoChatVisible.get() ? View.VISIBLE : View.GONE);
        };
        // The body is the seller id wrapped by HttpAddMap and encoded as JSON, sent with an
        // application/json media type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sellerId", sellerId);
        String json = JsonUtil.toString(new HttpAddMap(map).getMap());
        ApiMethods.getAnchorDetail(RequestBody.create(MediaType.parse("application/json"), json),
                new ProgressObserver<>(this, consumer));
    }
}
