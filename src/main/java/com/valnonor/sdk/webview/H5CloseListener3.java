package com.valnonor.sdk.webview;

/** Told by the third strategy's page when it closes: takes it off the panel's stack. */
class H5CloseListener3 extends SubViewCloseMessage {
    /**
     * layoutConfig is not kept, and the class adds nothing to what it extends.
     */
    H5CloseListener3(LayoutConfig layoutConfig) {
    }
}
