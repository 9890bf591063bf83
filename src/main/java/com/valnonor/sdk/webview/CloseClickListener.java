package com.valnonor.sdk.webview;

import android.view.View;

/** The close of a window or list over the panel: closes the whole panel, and the ball returns. */
class CloseClickListener implements View.OnClickListener {
    /**
     * The window and the fragment are not used, so both constructors act the same.
     */
    CloseClickListener(H5FloatWindow window) {
    }

    CloseClickListener(GongLueFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        // Closes at once, with no animation or delay, unlike CloseListener.
        LayoutConfig.close();
    }
}
