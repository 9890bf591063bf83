package com.valnonor.sdk.webview;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.ApiClient;

/**
 * The player's gifts: the server's page, signed for the player, in an H5 window over the panel.
 */
public class GiftPage {
    public static LinearLayout create(Context context, HamePageMessage message) {
        return H5FloatWindow.show(context, message, LayoutConfig.instance.buildSignedUrl(ApiClient.SERVER + "/sdk/gift"), "礼包");
    }
}
