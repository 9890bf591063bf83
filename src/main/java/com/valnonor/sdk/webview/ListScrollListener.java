/*
 * Drives a ListPage's swipe refresh and paging from list scroll events. Refresh is enabled only at
 * the very top of the list, and reaching the last item arms a load of the next page that fires
 * once scrolling stops.
 */
package com.valnonor.sdk.webview;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    boolean atBottom;
    int lastFirstVisible;
    final ListPage listPage;

    ListScrollListener(ListPage listPage) {
        this.listPage = listPage;
        atBottom = false;
        lastFirstVisible = 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean firstItemVisible;
        boolean firstItemAtTop;
        if (listPage.listView != null && listPage.listView.getChildCount() > 0) {
            firstItemVisible = listPage.listView.getFirstVisiblePosition() == 0;
            firstItemAtTop = listPage.listView.getChildAt(0).getTop() == 0;
        } else {
            firstItemVisible = false;
            firstItemAtTop = false;
        }
        // pull-to-refresh only while the list is scrolled to its very top
        if (firstItemVisible && firstItemAtTop) {
            listPage.refreshLayout.setEnabled(true);
        } else {
            listPage.refreshLayout.setEnabled(false);
        }

        // Bottom is reached when the visible range ends at the last item; for example, 20 items
        // with first 14 and 6 visible gives 14 + 6 = 20. It counts only if the first position
        // moved since the previous callback, so callbacks at rest do not arm a load.
        if (firstVisibleItem + visibleItemCount == listPage.items.size() && totalItemCount > 0) {
            if (lastFirstVisible != firstVisibleItem) {
                atBottom = true;
            }
        }
        lastFirstVisible = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Waiting for idle makes one fling trigger at most one load. While a load is running,
        // neither the page nor a new load is started, and the flag is reset either way.
        if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!listPage.loading) {
                listPage.page++;
                listPage.loadData();
            }
            atBottom = false;
        }
    }
}
