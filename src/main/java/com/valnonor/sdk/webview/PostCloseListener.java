package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by the activity post's page when it closes: takes it off the panel's stack. */
class PostCloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    PostCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
