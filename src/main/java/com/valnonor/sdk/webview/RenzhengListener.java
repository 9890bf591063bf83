package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens the real-name verification in an H5FloatWindow over the panel; its cancel takes it off again. */
class RenzhengListener implements View.OnClickListener, HamePageMessage {
    final LayoutConfig layoutConfig;

    RenzhengListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, layoutConfig.buildSignedUrl("http://api2.gamebox.example/appview/User/realname"), "实名认证"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
