package com.jalvolin.myapplication.databinding;

import android.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.suke.widget.SwitchButton;

/**
 * Binding adapters of the app's own attributes, called by the *BindingImpl classes.
 */
public class ViewAdapter {

    @BindingAdapter("imageUrl")
    public static void setImageUrl(SimpleDraweeView view, String url) {
        // A null url clears the image.
        view.setImageURI(url);
    }

    @BindingAdapter("selected")
    public static void setSelected(SwitchButton view, boolean selected) {
        // setChecked does not call the OnCheckedChangeListener, so a rebind sends no request.
        view.setChecked(selected);
    }

    @BindingAdapter("onCheckedChange")
    public static void setSwitchButtonChange(SwitchButton view, SwitchButton.OnCheckedChangeListener listener) {
        view.setOnCheckedChangeListener(listener);
    }
}
