package com.valnonor.sdk.webview;

/** Opens the user agreement in an H5FloatWindow over the panel; its cancel takes it off again. */
class AgreementListener extends H5PageListener {
    AgreementListener(LayoutConfig layoutConfig) {
        // Not signed: the agreement is the same for every player.
        super(layoutConfig, "http://api2.gamebox.example/appview/Index/agreement", "用户协议", false);
    }
}
