package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens the player's gift cards in an H5FloatWindow over the panel; its cancel takes it off again. */
class CardSendListener implements View.OnClickListener, HamePageMessage {
    final LayoutConfig layoutConfig;

    CardSendListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, layoutConfig.buildSignedUrl("http://api2.gamebox.example/appview/User/card"), "礼包卡"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
