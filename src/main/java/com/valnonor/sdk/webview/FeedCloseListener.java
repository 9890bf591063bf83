package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by FeedPage when it closes: takes it off the panel's stack. */
class FeedCloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    FeedCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
