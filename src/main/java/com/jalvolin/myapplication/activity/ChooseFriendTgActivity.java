/*
 * Lets the user pick one of two gender options and, for the second option, a set of tags, then
 * moves on to PerfectInformationActivity. onCreate binds the views, selects the second option by
 * default and requests the home-page data, whose tag string is split into the tags shown in the
 * flow layout. Tapping a tag adds it to or removes it from tagChooseList and restyles it.
 * Switching to the first option hides the tag area and clears the selection. The next button needs
 * at least one tag under the second option, saves the joined tags in preferences under "tag", then
 * passes gender on and finishes.
 */
package com.jalvolin.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.data.BaseResponse;
import com.jalvolin.myapplication.data.HomePageBean;
import com.jalvolin.myapplication.http.ApiMethods;
import com.jalvolin.myapplication.http.HttpAddMap;
import com.jalvolin.myapplication.observer.ObserverOnNextListener;
import com.jalvolin.myapplication.progress.ProgressObserver;
import com.jalvolin.myapplication.utils.JsonUtil;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.jalvolin.myapplication.utils.StringUtils;
import com.jalvolin.myapplication.utils.ToastUtils;
import com.jalvolin.myapplication.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseFriendTgActivity extends BaseActivity {

    @BindView(R.id.choose_boy_ll)
    LinearLayout chooseBoyLl;
    @BindView(R.id.choose_girl_ll)
    LinearLayout chooseGirlLl;
    @BindView(R.id.choose_boy_text)
    TextView chooseBoy;
    @BindView(R.id.choose_girl_text)
    TextView chooseGirl;
    @BindView(R.id.choose_flow)
    FlowLayout flowLayout;
    @BindView(R.id.choose_tag_next_btn)
    Button nextBtn;
    @BindView(R.id.tag_ll)
    LinearLayout tadLl;
    /**
     * Holds "1" after setBoy or "2" after setGirl and is sent as the "gender" extra; it starts as
     * "2" because onCreate calls setGirl.
     */
    private String gender;
    private SharedPreferencesDB sharedPreferencesDB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friend_tg);
        ButterKnife.bind(this);
        sharedPreferencesDB=SharedPreferencesDB.getInstance(MyApplication.getContext());
        // setGirl reads bound views, so it must come after ButterKnife.bind; it makes the tag area
        // visible and gender "2" before any tags arrive.
        setGirl();
        getData();
    }

    private void getData() {
        // On success the server timestamp goes to MyApplication.timestamp, and tags are built only
        // when the data is present and its tag string is non-empty, otherwise the flow layout
        // stays empty; on failure the server message is toasted.
        ObserverOnNextListener<BaseResponse> observerOnNextListener = response -> {
            if (response.isSuccess()){
                MyApplication.timestamp=response.getTimestamp();
                HomePageBean rspHomePage = (HomePageBean) response.getData();
                if (rspHomePage!=null&&!TextUtils.isEmpty(rspHomePage.getTagStr())) {
                    List<String> tagList=StringUtils.getStringListd(rspHomePage.getTagStr());
                    setMyFlowLayout(tagList);
                }

            }else {
                ToastUtils.show(response.getMessage());
            }
        };
        // The request asks for page 1 with an empty content value; HttpAddMap wraps the map before
        // it is serialised to JSON.
        Map<String,Object> map=new HashMap<>();
        map.put("content","");
        map.put("page",1);
        HttpAddMap httpAddMap=new HttpAddMap(map);
        String loginJson= JsonUtil.toString(httpAddMap.getMap());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), loginJson);
        ApiMethods.getHomePage(body,new ProgressObserver<BaseResponse>(this,observerOnNextListener));
    }

    /**
     * Tags currently selected, in tap order; a tag cannot appear twice because tapping a selected
     * tag removes it instead of adding it.
     */
    private List<String> tagChooseList = new ArrayList<>();

    /**
     * Styles the flow layout first, then builds one view per tag; the callback toggles the tapped
     * tag's selection.
     */
    private void setMyFlowLayout(List<String> tag) {

        flowLayout.setTextSize(14);
        flowLayout.setTextColor(getResources().getColor(R.color.tag_text_color));
        flowLayout.setBackgroundResource(R.drawable.bg_frame);
        flowLayout.setHorizontalSpacing(20);
        flowLayout.setVerticalSpacing(15);
        flowLayout.setTextPaddingH(34);
        flowLayout.setTextPaddingV(8);
        flowLayout.setViews(tag, (v, textView, text) -> {
            // A linear search by text decides the toggle: if found, the tag is removed, restyled
            // as unselected and the early return skips re-adding. Example: tap A gives [A], tap B
            // gives [A, B], tap A again gives [B].
            for (int i = 0; i < tagChooseList.size(); i++) {
                if (tagChooseList.get(i).equals(text)) {
                    tagChooseList.remove(i);
                    v.setBackground(getDrawable(R.drawable.bg_frame));
                    textView.setTextColor(getResources().getColor(R.color.tag_text_color));
                    return;
                }
            }
            tagChooseList.add(text);
            v.setBackground(getDrawable(R.drawable.bg_choose_tg_selected));
            textView.setTextColor(getResources().getColor(R.color.tag_text_select_color));
        });
    }

    @OnClick(R.id.choose_boy_ll)
    void setBoy() {
        chooseBoyLl.setSelected(true);
        chooseGirlLl.setSelected(false);
        chooseBoy.setTextColor(getResources().getColor(R.color.sex_color));
        chooseGirl.setTextColor(getResources().getColor(R.color.tag_text_color));
        tadLl.setVisibility(View.GONE);
        tagChooseList.clear();
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            flowLayout.getChildAt(i).setBackground(getDrawable(R.drawable.bg_frame));
            ((TextView) flowLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.tag_text_color));
        }
        gender="1";

    }

    @OnClick(R.id.choose_girl_ll)
    void setGirl() {
        chooseBoyLl.setSelected(false);
        chooseGirlLl.setSelected(true);
        chooseBoy.setTextColor(getResources().getColor(R.color.tag_text_color));
        chooseGirl.setTextColor(getResources().getColor(R.color.sex_color));
        // Only shows the tag area again; it does not touch tagChooseList, so a selection made
        // before is kept.
        tadLl.setVisibility(View.VISIBLE);
        gender="2";
    }

    @OnClick(R.id.choose_tag_next_btn)
    void setNextBtn() {
        // Tags are required and saved only under the second option; with the first option nothing
        // is written under "tag".
        if (chooseGirlLl.isSelected()) {
            if (tagChooseList.size() == 0) {
                ToastUtils.show("请选择个性标签");
                return;
            }else {
                // Saved before navigation so the next screen can read the joined tags from
                // preferences.
                sharedPreferencesDB.setString("tag", StringUtils.getStringd(tagChooseList));
            }
        }
        completeInformation();

    }

    //完善信息
    private void completeInformation() {
        Intent intent = new Intent(ChooseFriendTgActivity.this, PerfectInformationActivity.class);
        intent.putExtra("gender",gender);
        startActivity(intent);
        // Finishing removes this screen, so going back from the next screen does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave this screen with it; other keys
        // report not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
