/*
 * Shows a dialog with a background image and up to three hosts, each with an avatar and nickname,
 * all taken from the fragment arguments. onAttach keeps the context. onCreate reads the arguments
 * and the stored userSellerId. onCreateView then calls initView, which fills the three slots and
 * records each slot's oppositeId. onClick later reads those ids: a tap on an avatar sends a user
 * with no stored userId to PhoneRegisteredActivity, and otherwise asks MediaTypeDialogModel to
 * check the video price for that host.
 */
package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.PhoneRegisteredActivity;
import com.jalvolin.myapplication.anchorhome.model.MediaTypeDialogModel;
import com.jalvolin.myapplication.data.RspShowBean;
import com.jalvolin.myapplication.utils.SharedPreferencesDB;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FreeChatDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Starts empty so initView skips the Glide load when no "imagePath" argument is given;
     * TextUtils.isEmpty also covers a null from getString.
     */
    private String imagePath = "";
    private Context mContext;
    private MediaTypeDialogModel mModel;
    /**
     * Holds this fragment's own copy of the "listXList" parcelable list; only the first three
     * entries are ever shown.
     */
    private List<RspShowBean.ListBean.InfoBean.ParamsBean.ListX> listXList = new ArrayList<>();
    private String mUserId;

    /**
     * 主播ID
     */
    private String oppositeIdOne;
    /**
     * Set in initView and stays null when the list has fewer entries; onClick passes these ids to
     * checkImUserInfoPrice.
     */
    private String oppositeIdTwo;
    private String oppositeIdThree;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Glide call in initView, which runs after onAttach.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WinDialog);
        mModel = new MediaTypeDialogModel();
        // Read once per creation, defaulting to an empty string; it is passed as the last argument
        // of every price check in onClick.
        mUserId = SharedPreferencesDB.getInstance(getActivity()).getString("userSellerId", "");
        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");

            List<RspShowBean.ListBean.InfoBean.ParamsBean.ListX> list = getArguments().getParcelableArrayList("listXList");
            // A null or empty argument list leaves listXList empty, so initView keeps the layout's
            // placeholder avatars and names.
            if (null != list && list.size() > 0) {
                listXList.clear();
                listXList.addAll(list);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freechat_dialog_view, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView freeChatbg = view.findViewById(R.id.freeChat_bg);
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(mContext).load(imagePath).into(freeChatbg);
        }

        SimpleDraweeView userAvatarOne, userAvatarTwo, userAvatarThree;
        TextView userNameOne, userNameTwo, userNameThree;

        userAvatarOne = view.findViewById(R.id.user_avatar_one);
        userNameOne = view.findViewById(R.id.user_name_one);

        userAvatarTwo = view.findViewById(R.id.user_avatar_two);
        userNameTwo = view.findViewById(R.id.user_name_two);

        userAvatarThree = view.findViewById(R.id.user_avatar_three);
        userNameThree = view.findViewById(R.id.user_name_three);

        if (null != listXList && listXList.size() > 0) {
            // Entries past index 2 are skipped, so a list of five fills the three slots and
            // ignores the last two.
            for (int i = 0; i < listXList.size(); i++) {

                if (i == 0) {
                    // The avatar string is parsed as a URI and handed to the SimpleDraweeView to
                    // load.
                    userAvatarOne.setImageURI(Uri.parse(listXList.get(i).getAvatar()));
                    userNameOne.setText(listXList.get(i).getNickName());
                    oppositeIdOne = listXList.get(i).getOppositeId();
                } else if (i == 1) {
                    userAvatarTwo.setImageURI(Uri.parse(listXList.get(i).getAvatar()));
                    userNameTwo.setText(listXList.get(i).getNickName());
                    oppositeIdTwo = listXList.get(i).getOppositeId();
                } else if (i == 2) {
                    userAvatarThree.setImageURI(Uri.parse(listXList.get(i).getAvatar()));
                    userNameThree.setText(listXList.get(i).getNickName());
                    oppositeIdThree = listXList.get(i).getOppositeId();
                }
            }
            // Only avatars with an entry get listeners. A slot with no entry keeps a null
            // oppositeId.
            userAvatarOne.setOnClickListener(this);
            if (oppositeIdTwo != null) userAvatarTwo.setOnClickListener(this);
            if (oppositeIdThree != null) userAvatarThree.setOnClickListener(this);
        }

    }


    //判断是否登录
    public boolean getIsLogin() {
        // Returns true when no "userId" is stored; onClick treats true as the case that opens
        // phone registration.
        return TextUtils.isEmpty(SharedPreferencesDB.getInstance(getActivity()).getString("userId", ""));
    }


    @Override
    public void onClick(View v) {

        // Every avatar case follows the same two-way branch and differs only in which recorded
        // oppositeId it sends.
        switch (v.getId()) {
            case R.id.user_avatar_one:
                if (getIsLogin()) {
                    startActivity(new Intent(getActivity(), PhoneRegisteredActivity.class));
                } else {
                    // The call type is always the literal "video", together with this slot's host
                    // id and the stored seller id.
                    mModel.checkImUserInfoPrice(getActivity(), oppositeIdOne, "video", mUserId);
                }
                break;
            case R.id.user_avatar_two:
                if (getIsLogin()) {
                    startActivity(new Intent(getActivity(), PhoneRegisteredActivity.class));
                } else {
                    mModel.checkImUserInfoPrice(getActivity(), oppositeIdTwo, "video", mUserId);
                }
                break;
            case R.id.user_avatar_three:
                if (getIsLogin()) {
                    startActivity(new Intent(getActivity(), PhoneRegisteredActivity.class));
                } else {
                    mModel.checkImUserInfoPrice(getActivity(), oppositeIdThree, "video", mUserId);
                }
                break;
            default:
                break;
        }
    }

}
