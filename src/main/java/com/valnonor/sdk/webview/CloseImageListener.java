package com.valnonor.sdk.webview;

/** Closes the home panel as CloseListener does. */
class CloseImageListener extends CloseListener {
    CloseImageListener(LayoutConfig layoutConfig) {
        // Adds nothing, so the close image behaves exactly like the back control.
        super(layoutConfig);
    }
}
