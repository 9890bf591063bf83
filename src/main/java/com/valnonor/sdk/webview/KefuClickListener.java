package com.valnonor.sdk.webview;

import android.view.View;

/** The window's customer-service link: opens customer service over it; its cancel takes it off again. */
class KefuClickListener extends SubViewCloseMessage implements View.OnClickListener {
    final H5FloatWindow window;

    KefuClickListener(H5FloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // This listener is also the window's close message, so closing the window takes it off the
        // stack.
        SdkUtil.launch(H5FloatWindow.show(window.context, this, KefuListener.URL, "客服中心"));
    }
}
