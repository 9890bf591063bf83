package com.valnonor.sdk.webview;

import android.widget.AbsListView;

/**
 *  listview滑动监听
 */
class ActivityScrollListener implements AbsListView.OnScrollListener {

    final GongLueFragment fragment;
    /**
     * Set by onScroll when the last item is visible, and used once on the next scroll-state
     * change.
     */
    boolean reachedEnd ;

    ActivityScrollListener(GongLueFragment fragment) {
        this.fragment = fragment;
        this.reachedEnd = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The next page loads only if no load is already in progress. The flag is cleared either
        // way, so one reach of the end asks for at most one page.
        if (reachedEnd) {
            if (!fragment.loading) {
                fragment.page++;
                fragment.loadData();
            }
            reachedEnd = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enable = false;
        if (fragment.listView != null && fragment.listView.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = fragment.listView.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = fragment.listView.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        // Pull-to-refresh is enabled only when the first row sits exactly at the top. Otherwise,
        // scrolling up in the middle of the list would start a refresh.
        fragment.refreshLayout.setEnabled(enable);

        //判断是否滑倒底部
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // For example, first=10, visible=5 and total=15 means the end is reached. An empty
            // list never counts.
            reachedEnd = true;
        }
    }
}
