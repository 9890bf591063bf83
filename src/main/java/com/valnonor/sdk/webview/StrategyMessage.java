package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * Told when the H5 window of a tapped activity row closes: takes that window off the panel's stack.
 */
class StrategyMessage implements HamePageMessage {
    final StrategyItemClickListener listener;

    StrategyMessage(StrategyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open) {
            LayoutConfig.removeLastSubView();
        }
    }
}
