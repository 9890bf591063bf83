package com.valnonor.sdk.webview;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of GongLueFragment: the list starts again from page 1. loading is cleared too,
 * since StrategyLoadTask leaves it set once the last page is in.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GongLueFragment fragment;

    RefreshListener(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Cleared before loadData, since the load appends page.page's rows to items.
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 1;
        fragment.loading = false;
        fragment.loadData();
        // The spinner stops at once rather than waiting for the load to end.
        fragment.refreshLayout.setRefreshing(false);
    }
}
