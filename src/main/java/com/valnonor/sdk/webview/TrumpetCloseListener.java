package com.valnonor.sdk.webview;

/** Told by TrumpetPage when it closes: takes it off the panel's stack. */
class TrumpetCloseListener extends SubViewCloseMessage {
    /**
     * Takes off the last page, so TrumpetPage must be on top.
     */
    TrumpetCloseListener(LayoutConfig layoutConfig) {
    }
}
