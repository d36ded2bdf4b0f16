// Stand-in for the Tencent X5 web SDK's WebView: a frame holding an android.webkit.WebView it hands on to.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The client set here only hears shouldOverrideUrlLoading, while the X5 client also gets page-load
 * and error callbacks.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView web;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new android.webkit.WebView(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return new WebSettings(web.getSettings());
    }

    public void setWebViewClient(WebViewClient client) {
        web.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        web.loadUrl(url, headers);
    }
}
