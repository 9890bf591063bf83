package com.valnonor.sdk.webview;

import android.view.Gravity;
import android.view.View;

/** Landscape: moves the panel, and the pages opened over it later, to the other side of the screen. */
class DirectionListener implements View.OnClickListener {
    final LayoutConfig layoutConfig;

    DirectionListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        // Masked with all of LEFT's bits, because RIGHT shares one bit with LEFT (0x05 & 0x03 =
        // 0x01). A plain nonzero test would match both sides.
        if ((LayoutConfig.layoutParams.gravity & Gravity.LEFT) == Gravity.LEFT)
            LayoutConfig.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        else
            LayoutConfig.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Only homeView moves now. Because layoutParams is static, pages added later take the new
        // side.
        LayoutConfig.windowManager.updateViewLayout(LayoutConfig.homeView, LayoutConfig.layoutParams);
    }
}
