package com.valnonor.sdk.webview;

/** Opens customer service in an H5FloatWindow over the panel; its cancel takes it off again. */
class KefuListener extends H5PageListener {
    /**
     * Shared with KefuClickListener, which opens the same page from inside a window.
     */
    static final String URL = "http://api2.gamebox.example/appview/Index/kefu";

    KefuListener(LayoutConfig layoutConfig) {
        super(layoutConfig, URL, "客服中心", false);
    }
}
