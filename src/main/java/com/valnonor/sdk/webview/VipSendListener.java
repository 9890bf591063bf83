package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens the player's VIP page in an H5FloatWindow over the panel; its cancel takes it off again. */
class VipSendListener implements View.OnClickListener, HamePageMessage {
    final LayoutConfig layoutConfig;

    VipSendListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, layoutConfig.buildSignedUrl("http://api2.gamebox.example/appview/User/vip"), "VIP"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
