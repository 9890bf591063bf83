package com.valnonor.sdk.webview;

import com.valnonor.sdk.domain.GongLueResult;

/**
 * Rows of GongLueFragment's activity list: title, tag and date.
 */
class ActivityAdapter extends RowAdapter<GongLueResult.ListsBean> {
    ActivityAdapter(GongLueFragment fragment) {
        super(fragment.context, fragment.items);
    }

    @Override
    String[] texts(GongLueResult.ListsBean item) {
        // Three texts per row, in the order title, tag, date.
        return new String[]{item.getTitle(), item.getTag(), item.getAddtime()};
    }
}
