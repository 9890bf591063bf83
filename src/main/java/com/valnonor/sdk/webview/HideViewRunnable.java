package com.valnonor.sdk.webview;

/**
 * Runs once GongLueFragment's hide animation is over: takes the page off the panel's stack.
 */
class HideViewRunnable implements Runnable {
    final GongLueFragment fragment;

    HideViewRunnable(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Removes the last view pushed, so GongLueFragment must still be on top of the stack.
        LayoutConfig.removeLastSubView();
    }
}
