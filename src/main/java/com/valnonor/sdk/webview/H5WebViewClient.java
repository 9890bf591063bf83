package com.valnonor.sdk.webview;

import android.webkit.WebViewClient;

/** The window's first client; H5ContentWebViewClient replaces it at once. */
class H5WebViewClient extends WebViewClient {
    /**
     * The window is not kept, and no method is overridden.
     */
    H5WebViewClient(H5FloatWindow window) {
    }
}
