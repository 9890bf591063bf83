package com.valnonor.sdk.webview;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnonor.sdk.domain.HamePageMessage;

/**
 * The player's gifts: the vendor's web page, signed for the player, in an H5 window over the panel.
 */
public class GiftPage {
    public static LinearLayout create(Context context, HamePageMessage message) {
        // LayoutConfig.instance must be set, with the panel open, for the address to be signed.
        return H5FloatWindow.show(context, message, LayoutConfig.instance.buildSignedUrl("https://api2.gamebox.example/appview/User/gift"), "礼包");
    }
}
