package com.valnonor.sdk.webview;

/** Opens the player's gift cards in an H5FloatWindow over the panel; its cancel takes it off again. */
class CardSendListener extends H5PageListener {
    CardSendListener(LayoutConfig layoutConfig) {
        // Signed, because the cards shown are the player's own.
        super(layoutConfig, "https://api2.gamebox.example/appview/User/card", "礼包卡", true);
    }
}
