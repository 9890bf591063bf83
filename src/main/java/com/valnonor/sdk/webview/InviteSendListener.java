package com.valnonor.sdk.webview;

/** Opens the player's invite page in an H5FloatWindow over the panel; its cancel takes it off again. */
class InviteSendListener extends H5PageListener {
    InviteSendListener(LayoutConfig layoutConfig) {
        // true, as the VIP and real-name pages pass; customer service passes false.
        super(layoutConfig, "https://api2.gamebox.example/appview/User/invite", "邀请好友", true);
    }
}
