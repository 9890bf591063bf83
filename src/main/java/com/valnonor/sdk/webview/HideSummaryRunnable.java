package com.valnonor.sdk.webview;

/**
 * Runs once RecordPage's hide animation is over: takes the page off the panel's stack.
 */
class HideSummaryRunnable implements Runnable {
    final RecordPage page;

    HideSummaryRunnable(RecordPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Removes the last view pushed, so RecordPage must still be on top of the stack.
        LayoutConfig.removeLastSubView();
    }
}
