package com.valnonor.sdk.webview;

import android.view.View;

import com.valnonor.sdk.domain.HamePageMessage;

/** Opens customer service in an H5FloatWindow over the panel; its cancel takes it off again. */
class KefuListener implements View.OnClickListener, HamePageMessage {
    static final String URL = "http://api2.gamebox.example/appview/Index/kefu";
    final LayoutConfig layoutConfig;

    KefuListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void onClick(View v) {
        SdkUtil.launch(H5FloatWindow.show(layoutConfig.context, this, URL, "客服中心"));
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
