package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by GiftPage when it closes: takes it off the panel's stack. */
class GiftCloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    GiftCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
