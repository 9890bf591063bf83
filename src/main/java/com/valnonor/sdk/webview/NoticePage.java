package com.valnonor.sdk.webview;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.NoticeListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Page over the home panel listing the notices, page by page as NoticePageScrollListener asks.
 */
public class NoticePage extends ListPageBase {
    NoticeAdapter adapter;
    List<NoticeListResult.ListsBean> items = new ArrayList<>();
    int page = 1;
    /** Set once the last page is in. */
    boolean noMore = false;
    /** NoticePageScrollListener's clock: the last state change and the last load it started. */
    long now, lastLoadTime;

    public static LinearLayout create(Context context, HamePageMessage message) {
        return new NoticePage(context, message).rootView;
    }

    NoticePage(Context context, HamePageMessage message) {
        super(context, message, "公告");
        adapter = new NoticeAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new NoticePageScrollListener(this));
        loadData();
    }

    @Override
    void loadData() {
        // No in-flight flag is set; noMore is this page's only stop.
        new NoticeLoadTask(this).execute();
    }

    @Override
    public void onRefresh() {
        items.clear();
        adapter.notifyDataSetChanged();
        // page and noMore are reset before loadData, so a refreshed list starts from page 1 with
        // more pages to fetch.
        page = 1;
        noMore = false;
        loadData();
        refreshLayout.setRefreshing(false);
    }
}
