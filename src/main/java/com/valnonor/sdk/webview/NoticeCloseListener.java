package com.valnonor.sdk.webview;

/** Told by NoticePage when it closes: takes it off the panel's stack. */
class NoticeCloseListener extends SubViewCloseMessage {
    /**
     * Takes off the last page, so NoticePage must be on top.
     */
    NoticeCloseListener(LayoutConfig layoutConfig) {
    }
}
