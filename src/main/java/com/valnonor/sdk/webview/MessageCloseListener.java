package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by ListPage (messages) when it closes: takes it off the panel's stack. */
class MessageCloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    MessageCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
