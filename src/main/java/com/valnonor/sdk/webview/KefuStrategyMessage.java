package com.valnonor.sdk.webview;

/**
 * As StrategyMessage, for the H5 window that shows the customer-service link (userrule "2").
 */
class KefuStrategyMessage extends SubViewCloseMessage {
    /**
     * Closing acts only as SubViewCloseMessage does, taking off the top page.
     */
    KefuStrategyMessage(StrategyItemClickListener listener) {
    }
}
