package com.valnonor.sdk.webview;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.NoticeListResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches page.page of the notices and appends it; the last page sets noMore.
 */
class NoticeLoadTask extends AsyncTask<Void, Integer, NoticeListResult> {
    final NoticePage page;

    NoticeLoadTask(NoticePage page) {
        this.page = page;
    }

    @Override
    protected NoticeListResult doInBackground(Void... voids) {
        return ApiClient.getInstance(page.context).getNotices(page.page + "");
    }

    @Override
    protected void onPostExecute(NoticeListResult result) {
        // No in-flight flag is cleared here, unlike MessageLoadTask. A null answer or list leaves
        // items and noMore as they were.
        if (result != null && result.getLists() != null) {
            page.items.addAll(result.getLists());
            page.adapter.notifyDataSetChanged();
            // Example: now_page 2 of total_page 2 sets noMore.
            if (result.getNow_page() >= result.getTotal_page()) {
                page.noMore = true;
            }
        } else if (page.page > 1) {
            page.page--; // a failed page is asked for again on the next scroll
        }
    }
}
