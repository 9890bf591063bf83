package com.valnonor.sdk.webview;

/** Closes the home panel as CloseListener does. */
class BackListener extends CloseListener {
    BackListener(LayoutConfig layoutConfig) {
        // Adds nothing, so the back control behaves exactly like the close image.
        super(layoutConfig);
    }
}
