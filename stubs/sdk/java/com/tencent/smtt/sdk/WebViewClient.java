// Stand-in for the Tencent X5 web SDK's WebViewClient (bridged from the android.webkit client by WebView).
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
