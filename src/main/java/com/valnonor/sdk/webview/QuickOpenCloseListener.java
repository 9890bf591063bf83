/*
 * Flips the process-wide ValnonorSDKAppService.safeOpen flag on each tap and swaps the
 * quickOpenClose icon to match the new value.
 */
package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

/** The safe switch: flips ValnonorSDKAppService.safeOpen and its icon. */
class QuickOpenCloseListener implements View.OnClickListener {
    final LayoutConfig layoutConfig;

    QuickOpenCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        // The flag is static, so every reader sees the new value, not just this panel.
        ValnonorSDKAppService.safeOpen = !ValnonorSDKAppService.safeOpen;
        layoutConfig.quickOpenClose.setImageResource(MResource.getIdByName(layoutConfig.context, "drawable",
                ValnonorSDKAppService.safeOpen ? "valnonor_safe_open" : "valnonor_safe_close"));
    }
}
