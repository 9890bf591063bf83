package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens the user agreement in an H5FloatWindow over the panel; its cancel takes it off again. */
class AgreementListener implements View.OnClickListener, HamePageMessage {
    final LayoutConfig layoutConfig;

    AgreementListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, "http://api2.gamebox.example/appview/Index/agreement", "用户协议"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
