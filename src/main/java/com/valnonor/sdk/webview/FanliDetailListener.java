package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens the game's rebate details in an H5FloatWindow over the panel; its cancel takes it off again. */
class FanliDetailListener implements View.OnClickListener, HamePageMessage {
    final LayoutConfig layoutConfig;

    FanliDetailListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, layoutConfig.buildSignedUrl("http://api2.gamebox.example/appview/Game/fanli"), "返利详情"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
