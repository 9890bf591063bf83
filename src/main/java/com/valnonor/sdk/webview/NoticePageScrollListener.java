/*
 * Pages a NoticePage list and gates its pull-to-refresh. Refresh is enabled only while the first
 * row sits exactly at the top. Reaching the last item, then going idle, loads the next page unless
 * noMore is set, with a throttle based on the page's now and lastLoadTime fields.
 */
package com.valnonor.sdk.webview;

import android.widget.AbsListView;

class NoticePageScrollListener implements AbsListView.OnScrollListener
{
    final NoticePage page;
    boolean atBottom;

    NoticePageScrollListener(NoticePage noticePage)
    {
        page = noticePage;
        atBottom = false;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        boolean scrollToTop = false;
        boolean scrollToTopEnd = false;
        if(page.listView != null && page.listView.getChildCount() > 0)
        {
            scrollToTop = page.listView.getFirstVisiblePosition() == 0;
            scrollToTopEnd = page.listView.getChildAt(0).getTop() == 0;
        }
        page.refreshLayout.setEnabled(scrollToTop && scrollToTopEnd);
        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
            atBottom = true;
    }


    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // now and lastLoadTime live on NoticePage, so the throttle survives across scroll events.
        page.now = System.currentTimeMillis();
        long interval = page.now - page.lastLoadTime;
        // Loads at most once every two seconds
        if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && interval > 2000)
        {
            // Example: lastLoadTime 1000 and now 2500 give an interval of 1500, so no load
            // happens; atBottom stays true, so a later idle event after 3000 can still load.
            if (!page.noMore)
            {
                page.page++;
                page.loadData();
            }
            atBottom = false;
            // The timestamp updates even when noMore skips loading, which restarts the two-second
            // window.
            page.lastLoadTime = page.now;
        }
    }
}
