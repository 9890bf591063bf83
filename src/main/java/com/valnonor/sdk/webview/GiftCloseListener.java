package com.valnonor.sdk.webview;

/** Told by GiftPage when it closes: takes it off the panel's stack. */
class GiftCloseListener extends SubViewCloseMessage {
    /**
     * layoutConfig is not kept, and this class adds nothing to what it extends.
     */
    GiftCloseListener(LayoutConfig layoutConfig) {
    }
}
