package com.valnonor.sdk.webview;

import android.content.Context;

import com.valnonor.sdk.domain.NoticeListResult;

import java.util.List;

/**
 * Rows of the notices (NoticePage) and the messages (ListPage): title, text and date.
 */
class NoticeAdapter extends RowAdapter<NoticeListResult.ListsBean> {
    NoticeAdapter(Context context, List<NoticeListResult.ListsBean> items) {
        super(context, items);
    }

    @Override
    String[] texts(NoticeListResult.ListsBean item) {
        // Order matters: RowAdapter puts these into the title, tag and time views in turn.
        return new String[]{item.getTitle(), item.getContent(), item.getAddtime()};
    }
}
