/*
 * Manages paging and pull-to-refresh for a RecordPage list. onScroll enables refreshLayout only
 * while the first row sits exactly at the top, and it flags when the last item comes into view.
 * When a scroll reaches the bottom and then comes to rest, the next page is requested, or a toast
 * is shown if the page has set noMore.
 */
package com.valnonor.sdk.webview;

import android.widget.AbsListView;
import android.widget.Toast;

class LoadMoreScrollListener implements AbsListView.OnScrollListener
{
    boolean atBottom;

    final RecordPage recordPage;

    LoadMoreScrollListener(RecordPage page)
    {
        recordPage = page;
        atBottom = false;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        boolean scrollToTop = false;
        boolean scrollToTopEnd = false;
        // For a null or empty list both flags stay false, so refresh is disabled.
        if(recordPage.listView != null && recordPage.listView.getChildCount() > 0)
        {
            scrollToTop = recordPage.listView.getFirstVisiblePosition() == 0;
            scrollToTopEnd = recordPage.listView.getChildAt(0).getTop() == 0;
        }
        recordPage.refreshLayout.setEnabled(scrollToTop && scrollToTopEnd);
        // Example: first visible 10, 5 visible, total 15 gives 10 + 5 = 15, so the list is at the
        // bottom; a total of 0 is excluded so an empty list never counts.
        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
            atBottom = true;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Loading waits until the scroll is idle, when the fling stops, instead of firing on
        // every onScroll callback.
        if(atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            if(!recordPage.noMore)
            {
                recordPage.page++;
                recordPage.loadData();
            } else
            {
                Toast.makeText(recordPage.context, "\u6c92\u6709\u66f4\u591a\u6570\u636e", Toast.LENGTH_SHORT).show();
            }
            // Cleared so another load needs the list to reach the bottom again.
            atBottom = false;
        }
    }
}
