/*
 * Dialog that loads the picture named by the "imagePath" argument with Glide and closes when
 * either the picture or the close button is tapped. Its style is set in onCreate to drop the title
 * area.
 */
package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.PhoneRegisteredActivity;

/**
 * Home pop-up picture of a campaign (args "type", "imagePath", "url", "oppositeId"); for url
 * "register" a tap on it opens phone registration.
 */
public class ActivityDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built in onCreateDialog, which is why it is
        // called here and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WinDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activity, container, false);
        ImageView image = view.findViewById(R.id.activity_image);
        // Arguments must be set before the dialog is shown, or getArguments() returns null and
        // this throws.
        Glide.with(getContext()).load(getArguments().getString("imagePath")).into(image);
        image.setOnClickListener(v -> {
            if ("register".equals(getArguments().getString("url"))) {
                startActivity(new Intent(getActivity(), PhoneRegisteredActivity.class));
            }
            // The dialog closes on every tap, whether or not registration was opened.
            dismiss();
        });
        view.findViewById(R.id.activity_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
