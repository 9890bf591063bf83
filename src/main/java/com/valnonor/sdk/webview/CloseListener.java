package com.valnonor.sdk.webview;

import android.view.View;

/**
 * Closes the home panel: the hide animation, then after 500 ms the panel goes and the ball returns.
 * The control can't be tapped again, and the panel's other controls are hidden with it.
 */
class CloseListener implements View.OnClickListener, Runnable {
    final LayoutConfig layoutConfig;

    CloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        // So the close cannot be posted twice during the delay.
        v.setClickable(false);
        layoutConfig.sumLayout.setAnimation(layoutConfig.hideAnimation);
        layoutConfig.sumLayout.setVisibility(View.INVISIBLE);
        // The delay gives the hide animation time to play before the panel is removed.
        layoutConfig.handler.postDelayed(this, 500);
    }

    @Override
    public void run() {
        LayoutConfig.close();
    }
}
