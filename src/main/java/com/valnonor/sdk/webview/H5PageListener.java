package com.valnonor.sdk.webview;

import android.view.View;

/** A control on the panel that opens a page in an H5FloatWindow over it; the page's cancel takes it off again. */
class H5PageListener extends SubViewCloseMessage implements View.OnClickListener {
    final LayoutConfig layoutConfig;
    private final String url;
    private final String title;
    /** The page is the player's own: its address is signed when it opens. */
    private final boolean signed;

    H5PageListener(LayoutConfig layoutConfig, String url, String title, boolean signed) {
        this.layoutConfig = layoutConfig;
        this.url = url;
        this.title = title;
        this.signed = signed;
    }

    @Override
    public void onClick(View v) {
        // Builds a new window on every tap. This listener is the window's message, so the window's
        // cancel reaches it.
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, signed ? layoutConfig.buildSignedUrl(url) : url, title));
    }
}
