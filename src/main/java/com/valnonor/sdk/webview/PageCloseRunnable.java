package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * Runs once a page's hide animation is over: tells the page's message that it closed.
 */
class PageCloseRunnable implements Runnable {
    final HamePageMessage message;

    PageCloseRunnable(HamePageMessage message) {
        this.message = message;
    }

    @Override
    public void run() {
        // With a SubViewCloseMessage, false takes the last page off the stack.
        message.sendMessage(false);
    }
}
