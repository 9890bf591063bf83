package com.valnonor.sdk.webview;

import android.content.DialogInterface;

/** After the bind-phone dialog: reloads the player's info (whether a phone is bound now). */
class DismissListener implements DialogInterface.OnDismissListener {
    final LayoutConfig layoutConfig;

    DismissListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, bound or cancelled, so the panel always reloads the current
        // phone.
        layoutConfig.loadUserInfo();
    }
}
