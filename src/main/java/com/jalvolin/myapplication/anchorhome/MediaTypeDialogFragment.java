/*
 * Shows a bottom sheet with video and voice choices: onCreateView builds a
 * MediaTypeDialogViewModel from the three arguments, copies its two label fields into the buttons
 * and routes the three clicks to it. The fragment listens on EventBus from onCreate to onDestroy
 * and dismisses itself when a hide message arrives.
 */
package com.jalvolin.myapplication.anchorhome;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.anchorhome.viewmodel.MediaTypeDialogViewModel;
import com.jalvolin.myapplication.app.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet to choose a video or voice call (args "videoMoney", "voiceMoney", "sellerUid");
 * hosts MediaTypeDialogViewModel and closes on its hide message.
 */
public class MediaTypeDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_media_type, container, false);
        MediaTypeDialogViewModel viewModel = new MediaTypeDialogViewModel(getActivity());
        // Arguments are read without a null check, so the fragment must be created with them;
        // renderView runs before the labels are read below, which is why the order matters.
        viewModel.renderView(getArguments().getString("videoMoney"), getArguments().getString("voiceMoney"),
                getArguments().getString("sellerUid"));
        TextView video = view.findViewById(R.id.media_video);
        video.setText(viewModel.videos.get());
        video.setOnClickListener(v -> viewModel.onVideoChatClick());
        TextView audio = view.findViewById(R.id.media_audio);
        audio.setText(viewModel.voices.get());
        audio.setOnClickListener(v -> viewModel.onAudioChatClick());
        view.findViewById(R.id.media_cancel).setOnClickListener(v -> viewModel.hideView());
        return view;
    }

    /**
     * Any poster of this tag closes every registered instance, since the bus is the shared default
     * one; MAIN thread mode keeps dismiss on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        if (MediaTypeDialogViewModel.MESSAGE_HIDE_DIALOG_FRAGMENT.equals(message.getTag())) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
