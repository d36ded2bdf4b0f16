// Stand-in for PictureSelector 2.2.x's PictureSelectionModel: forResult opens the system image picker;
// with compress on, the picked image is copied under compressSavePath (else the cache dir) and that
// copy is the compress path. No cropping or resizing is done.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the builder settings and, when a pick returns, turns its content Uri into a LocalMedia;
 * the last model started is kept in a static field that obtainMultipleResult reads.
 */
public class PictureSelectionModel {
    static PictureSelectionModel last;
    private final Activity activity;
    private final Context context;
    private int maxSelectNum = 9, minSelectNum, selectionMode = PictureConfig.MULTIPLE, aspectRatioX, aspectRatioY;
    private boolean compress, enableCrop;
    private String compressSavePath;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        minSelectNum = n;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        compressSavePath = path;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean b) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean b) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean b) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float f) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean b) {
        return this;
    }

    public PictureSelectionModel isGif(boolean b) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean b) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean b) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    /**
     * Sends ACTION_GET_CONTENT without EXTRA_ALLOW_MULTIPLE, so at most one image comes back and
     * maxSelectNum, minSelectNum and selectionMode have no effect, unlike the library, which opens
     * its own gallery screen that honours them.
     */
    public void forResult(int requestCode) {
        last = this;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    LocalMedia take(Uri uri) {
        return new LocalMedia(uri.toString(), compress ? copy(uri) : null);
    }

    private String copy(Uri uri) {
        File dir = compressSavePath != null ? new File(compressSavePath) : context.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        PictureFileUtils.FILES.add(file);
        return file.getPath();
    }
}
