/*
 * Pages the GongLueFragment strategy list and gates its pull-to-refresh. Refresh is enabled only
 * while the first row sits flush with the top. Unlike the other listeners, any scroll-state change
 * after reaching the bottom requests the next page, not just the idle state. Paging stops once
 * fragment.loading is true, which StrategyLoadTask sets when total_page equals now_page.
 */
package com.valnonor.sdk.webview;

import android.widget.AbsListView;

import com.valnonor.sdk.util.Logger;

class StrategyScrollListener implements AbsListView.OnScrollListener
{
    boolean atBottom;
    final GongLueFragment fragment;

    StrategyScrollListener(GongLueFragment gongLueFragment)
    {
        fragment = gongLueFragment;
        atBottom = false;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        boolean scrollToTop = false;
        boolean scrollToTopEnd = false;
        // Bottom is checked before the null-list guard, because it uses only the callback's own
        // counts.
        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
            atBottom = true;
        if(fragment.listView != null && fragment.listView.getChildCount() > 0)
        {
            scrollToTop = fragment.listView.getFirstVisiblePosition() == 0;
            Logger.msg(fragment.listView.getChildAt(0).getTop() + "");
            scrollToTopEnd = fragment.listView.getChildAt(0).getTop() == 0;
        }
        fragment.refreshLayout.setEnabled(scrollToTop && scrollToTopEnd);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if(atBottom)
            Logger.msg("123");
        if(atBottom)
        {
            // When loading is true no request is made, but atBottom is still cleared.
            if(!fragment.loading)
            {
                fragment.page++;
                fragment.loadData();
            }
            atBottom = false;
        }
    }
}
