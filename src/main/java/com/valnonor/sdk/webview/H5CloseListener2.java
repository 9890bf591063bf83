package com.valnonor.sdk.webview;

/** Told by the second strategy's page when it closes: takes it off the panel's stack. */
class H5CloseListener2 extends SubViewCloseMessage {
    /**
     * One class per strategy row, none with code of its own.
     */
    H5CloseListener2(LayoutConfig layoutConfig) {
    }
}
