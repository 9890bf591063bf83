/*
 * Toggles whether the float ball returns after the panel closes and swaps the switch's icon to
 * match.
 */
package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.util.MResource;

/** The float switch: off, the ball does not come back when the panel closes. */
class FloatOpenCloseListener implements View.OnClickListener {
    final LayoutConfig layoutConfig;

    FloatOpenCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        // Reads the shared manager, so FloatWindowManager.start must have run and close not yet;
        // otherwise instance is null.
        FloatWindowManager manager = FloatWindowManager.instance;
        manager.ballOn = !manager.ballOn;
        layoutConfig.floatOpenClose.setImageResource(MResource.getIdByName(layoutConfig.context, "drawable",
                manager.ballOn ? "valnonor_safe_open" : "valnonor_safe_close"));
    }
}
