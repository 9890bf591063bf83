package com.valnonor.sdk.webview;

/** Opens the player's VIP page in an H5FloatWindow over the panel; its cancel takes it off again. */
class VipSendListener extends H5PageListener {
    VipSendListener(LayoutConfig layoutConfig) {
        // Passes true, like the invite and real-name pages.
        super(layoutConfig, "https://api2.gamebox.example/appview/User/vip", "VIP", true);
    }
}
