package com.valnonor.sdk.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** http(s) links stay in the window; any other scheme (a payment or chat app) goes to the app that takes it. */
class H5ContentWebViewClient extends WebViewClient {
    final H5FloatWindow window;

    H5ContentWebViewClient(H5FloatWindow window) {
        this.window = window;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load http(s) links itself.
        if (url.startsWith("http://") || url.startsWith("https://"))
            return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK, because window.context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        window.context.startActivity(intent);
        return true;
    }
}
