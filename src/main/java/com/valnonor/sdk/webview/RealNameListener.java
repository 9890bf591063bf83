package com.valnonor.sdk.webview;

/** The real-name row: opens the real-name verification as RenzhengListener does. */
class RealNameListener extends RenzhengListener {
    RealNameListener(LayoutConfig layoutConfig) {
        // Same page, title and flag as RenzhengListener; only the class differs.
        super(layoutConfig);
    }
}
