package com.valnonor.sdk.webview;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.NoticeListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Page over the home panel listing the player's messages, page by page as ListScrollListener asks.
 */
public class ListPage extends ListPageBase {
    NoticeAdapter adapter;
    List<NoticeListResult.ListsBean> items = new ArrayList<>();
    int page = 1;
    /** A load is running, or the last page is in: ListScrollListener then asks for no more. */
    boolean loading = false;

    public static LinearLayout create(Context context, HamePageMessage message) {
        return new ListPage(context, message).rootView;
    }

    ListPage(Context context, HamePageMessage message) {
        super(context, message, "消息");
        adapter = new NoticeAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListScrollListener(this));
        loadData();
    }

    @Override
    void loadData() {
        // Set before the task starts, so ListScrollListener asks for no second load meanwhile.
        // MessageLoadTask then clears it or keeps it.
        loading = true;
        new MessageLoadTask(this).execute();
    }

    @Override
    public void onRefresh() {
        // Items and page are reset before loadData, since the task reads page.page and appends to
        // items.
        items.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadData();
        // The spinner stops at once; the list refills when the task ends.
        refreshLayout.setRefreshing(false);
    }
}
