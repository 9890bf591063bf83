package com.valnonor.sdk.webview;

/** Told by FeedPage when it closes: takes it off the panel's stack. */
class FeedCloseListener extends SubViewCloseMessage {
    /**
     * layoutConfig is not kept, and this class adds nothing to what it extends.
     */
    FeedCloseListener(LayoutConfig layoutConfig) {
    }
}
