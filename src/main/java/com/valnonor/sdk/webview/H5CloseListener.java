package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by the first strategy's page when it closes: takes it off the panel's stack. */
class H5CloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    H5CloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
