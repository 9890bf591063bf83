package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by TrumpetPage when it closes: takes it off the panel's stack. */
class TrumpetCloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    TrumpetCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
