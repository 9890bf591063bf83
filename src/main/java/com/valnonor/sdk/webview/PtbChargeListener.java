package com.valnonor.sdk.webview;

import com.valnonor.sdk.ui.PtbChargeActivity;

/** After the charge screen, paid or not: reloads the player's info (the coin balance). */
class PtbChargeListener implements PtbChargeActivity.Callback {
    final LayoutConfig layoutConfig;

    PtbChargeListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onChargeResult(boolean paid) {
        // Reloads whatever paid is, so a cancelled charge also refreshes the shown balance.
        layoutConfig.loadUserInfo();
    }
}
