package com.valnonor.sdk.webview;

import android.view.View;

/**
 * The "攻略" tab over the activity list: the list it stands for is the one shown, so a tap only
 * takes the list back to its top.
 */
class GongLueTabListener implements View.OnClickListener {
    final GongLueFragment fragment;

    GongLueTabListener(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Selection 0 scrolls back to the first row. No reload is made.
        fragment.listView.setSelection(0);
    }
}
