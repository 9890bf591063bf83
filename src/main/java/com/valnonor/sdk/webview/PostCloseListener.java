package com.valnonor.sdk.webview;

/** Told by the activity post's page when it closes: takes it off the panel's stack. */
class PostCloseListener extends SubViewCloseMessage {
    /**
     * Takes off the last page, so the post's page must be on top.
     */
    PostCloseListener(LayoutConfig layoutConfig) {
    }
}
