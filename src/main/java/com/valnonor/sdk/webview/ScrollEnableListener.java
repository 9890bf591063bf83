/*
 * Enables a FeedPage's pull-to-refresh only while its list shows the first row flush with the top.
 * It does no paging.
 */
package com.valnonor.sdk.webview;

import android.widget.AbsListView;

class ScrollEnableListener implements AbsListView.OnScrollListener {
    final FeedPage page;

    ScrollEnableListener(FeedPage feedPage) {
        page = feedPage;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        boolean scrollToTop = false;
        boolean scrollToTopEnd = false;
        // A null or empty list leaves both flags false, disabling refresh.
        if(page.listView != null && page.listView.getChildCount() > 0)
        {
            scrollToTop = page.listView.getFirstVisiblePosition() == 0;
            scrollToTopEnd = page.listView.getChildAt(0).getTop() == 0;
        }
        page.refreshLayout.setEnabled(scrollToTop && scrollToTopEnd);
    }

    /**
     * Scroll-state changes are ignored; only position matters here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
