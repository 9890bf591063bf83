package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * As StrategyMessage, for the H5 window that shows the customer-service link (userrule "2").
 */
class KefuStrategyMessage implements HamePageMessage {
    final StrategyItemClickListener listener;

    KefuStrategyMessage(StrategyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open) {
            LayoutConfig.removeLastSubView();
        }
    }
}
