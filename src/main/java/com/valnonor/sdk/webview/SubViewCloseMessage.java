package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by a page over the panel when it closes: takes it off the panel's stack. */
class SubViewCloseMessage implements HamePageMessage {
    @Override
    public void sendMessage(boolean open) {
        // Opening (true) does nothing; only a close takes off the top page.
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
