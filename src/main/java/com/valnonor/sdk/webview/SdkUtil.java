package com.valnonor.sdk.webview;

import android.widget.LinearLayout;

/** Shared by the pages over the home panel: the panel's orientation, and adding a page over it. */
public class SdkUtil {
    /** The open panel is in landscape. */
    public static boolean isLandscape = false;
    /** Pages slide in from the bottom ("2" animations), as the portrait panel does. */
    public static boolean useAltAnimation = true;

    /**
     * Adds on top of the panel's stack; a close message later takes off the last one.
     */
    static void launch(LinearLayout view) {
        LayoutConfig.addSubView(view);
    }
}
