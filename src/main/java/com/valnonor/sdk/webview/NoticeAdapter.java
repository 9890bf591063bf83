package com.valnonor.sdk.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnonor.sdk.domain.NoticeListResult;

import java.util.List;

/**
 * Rows of the notices (NoticePage) and the messages (ListPage): title, text and date.
 */
class NoticeAdapter extends BaseAdapter {
    final Context context;
    final List<NoticeListResult.ListsBean> items;

    NoticeAdapter(Context context, List<NoticeListResult.ListsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        NoticeListResult.ListsBean item = items.get(i);
        return ActivityAdapter.row(context, view, parent, item.getTitle(), item.getContent(), item.getAddtime());
    }
}
