/* Stand-in for the IM SDK (io.rong.imkit.widget): ImageView that loads a portrait; http(s) on a worker thread. */
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AsyncImageView extends ImageView {
    private Uri avatar;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(Uri uri) {
        if (uri != null && uri.equals(avatar) && getDrawable() != null) return;
        avatar = uri;
        String scheme = uri == null ? null : uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            setImageURI(uri);
            return;
        }
        // The view stays empty while the download runs and after a failure; the real widget shows
        // its default portrait instead.
        setImageDrawable(null);
        new Thread(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                Bitmap b = BitmapFactory.decodeStream(in);
                post(() -> {
                    if (uri.equals(avatar)) setImageBitmap(b);
                });
            } catch (IOException e) {
                // no picture
            }
        }).start();
    }
}
