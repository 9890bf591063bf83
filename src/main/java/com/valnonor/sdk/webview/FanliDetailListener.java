package com.valnonor.sdk.webview;

/** Opens the game's rebate details in an H5FloatWindow over the panel; its cancel takes it off again. */
class FanliDetailListener extends H5PageListener {
    FanliDetailListener(LayoutConfig layoutConfig) {
        // Signed with the player's details when it opens.
        super(layoutConfig, "https://api2.gamebox.example/appview/Game/fanli", "返利详情", true);
    }
}
