/*
 * Starts RecordPage's coupon list over from page 1 on pull-to-refresh.
 */
package com.valnonor.sdk.webview;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of RecordPage: the coupons start again from page 1.
 */
class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecordPage page;

    RecordRefreshListener(RecordPage page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.items.clear();
        page.adapter.notifyDataSetChanged();
        page.page = 1;
        // RecordLoadTask leaves noMore set once the last page is in, so it must be cleared before
        // reloading.
        page.noMore = false;
        page.loadData();
        page.refreshLayout.setRefreshing(false);
    }
}
