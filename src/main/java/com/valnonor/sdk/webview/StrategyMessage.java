package com.valnonor.sdk.webview;

/**
 * Told when the H5 window of a tapped activity row closes: takes that window off the panel's stack.
 */
class StrategyMessage extends SubViewCloseMessage {
    /**
     * Takes off the last page, so the tapped row's window must be on top.
     */
    StrategyMessage(StrategyItemClickListener listener) {
    }
}
