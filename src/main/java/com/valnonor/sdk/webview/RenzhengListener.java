package com.valnonor.sdk.webview;

/** Opens the real-name verification in an H5FloatWindow over the panel; its cancel takes it off again. */
class RenzhengListener extends H5PageListener {
    RenzhengListener(LayoutConfig layoutConfig) {
        // Passes true, as InviteSendListener and VipSendListener do.
        super(layoutConfig, "https://api2.gamebox.example/appview/User/realname", "实名认证", true);
    }
}
