package com.valnonor.sdk.webview;

import android.view.View;

/** The window's cancel: hides it, then after 500 ms tells its message, which takes it off the stack. */
class CancelClickListener implements View.OnClickListener, Runnable {
    final H5FloatWindow window;

    CancelClickListener(H5FloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Keeps a second tap from posting a second removal.
        v.setClickable(false);
        window.relativeLayout_all.setAnimation(window.hideAnimation);
        window.relativeLayout_all.setVisibility(View.INVISIBLE);
        // The 500 ms gives the hide animation time to play before the window is taken off.
        window.handler.postDelayed(this, 500);
    }

    @Override
    public void run() {
        window.message.sendMessage(false);
    }
}
