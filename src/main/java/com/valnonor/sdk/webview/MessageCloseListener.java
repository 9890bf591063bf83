package com.valnonor.sdk.webview;

/** Told by ListPage (messages) when it closes: takes it off the panel's stack. */
class MessageCloseListener extends SubViewCloseMessage {
    /**
     * Takes off whatever page is last, so this page must be on top.
     */
    MessageCloseListener(LayoutConfig layoutConfig) {
    }
}
