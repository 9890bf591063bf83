package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.HamePageMessage;

/** Told by NoticePage when it closes: takes it off the panel's stack. */
class NoticeCloseListener implements HamePageMessage {
    final LayoutConfig layoutConfig;

    NoticeCloseListener(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    public void sendMessage(boolean open) {
        if (!open)
            LayoutConfig.removeLastSubView();
    }
}
