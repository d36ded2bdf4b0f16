/*
 * Uploads a local picture file to a fixed Alibaba Cloud OSS bucket through one lazily built
 * client, then shows the stored picture in the given view and posts its URL as an EventBus
 * message. The upload is asynchronous: on success the work moves to the main thread before it
 * touches the view, and a failure is only logged.
 */
package com.jalvolin.myapplication.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.config.Constants;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads pictures to the object storage. The system property "ossEndpoint" points it at another
 * storage server.
 */
public class UploadOOSUtils {
    private static final String BUCKET = "app-images";
    private static OSSClient client;

    /**
     * Synchronized so that concurrent first calls build a single client, which all later calls
     * share.
     */
    private static synchronized OSSClient client() {
        if (client == null) {
            client = new OSSClient(MyApplication.getContext(),
                    System.getProperty("ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com"),
                    new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET"));
        }
        return client;
    }

    /**
     * Uploads the picture under the folder of its kind; once stored, shows it in the view and
     * posts its URL under Constants.UP_LOAD_HEAD.
     */
    public static void uploadHead(String path, SimpleDraweeView view, String kind) {
        // A random UUID keeps each key unique; for example, kind "head" gives a key like
        // head/<uuid>.png.
        String key = kind + "/" + UUID.randomUUID() + ".png";
        client().asyncPutObject(new PutObjectRequest(BUCKET, key, path),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Builds the object's plain public URL from bucket and key without
                        // contacting the server.
                        String url = client().presignPublicObjectURL(BUCKET, key);
                        // OSS callbacks run off the main thread, so the view update and the event
                        // post are moved onto the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            view.setImageURI(Uri.parse(url));
                            EventBus.getDefault().post(new EventMessage<>(Constants.UP_LOAD_HEAD, url));
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Whichever of the two exceptions is set gets logged; the view and the
                        // event subscribers get nothing on failure.
                        Log.e("UploadOOSUtils", "upload failed", clientException != null ? clientException : serviceException);
                    }
                });
    }
}
