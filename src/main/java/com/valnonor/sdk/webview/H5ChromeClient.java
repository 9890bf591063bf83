package com.valnonor.sdk.webview;

import android.webkit.WebChromeClient;

/** The window's chrome: the default one (script dialogs, progress). */
class H5ChromeClient extends WebChromeClient {
    /**
     * The window is not kept, and every behaviour comes from WebChromeClient.
     */
    H5ChromeClient(H5FloatWindow window) {
    }
}
