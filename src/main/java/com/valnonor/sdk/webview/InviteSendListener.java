package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens the player's invite page in an H5FloatWindow over the panel; its cancel takes it off again. */
class InviteSendListener implements View.OnClickListener, HamePageMessage {
    final LayoutConfig layoutConfig;

    InviteSendListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, layoutConfig.buildSignedUrl("http://api2.gamebox.example/appview/User/invite"), "邀请好友"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
