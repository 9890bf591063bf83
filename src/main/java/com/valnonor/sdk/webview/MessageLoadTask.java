package com.valnonor.sdk.webview;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.NoticeListResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches page.page of the player's messages and appends it. loading stays set once the last page
 * is in, so ListScrollListener asks for no more.
 */
class MessageLoadTask extends AsyncTask<Void, Integer, NoticeListResult> {
    final ListPage page;

    MessageLoadTask(ListPage page) {
        this.page = page;
    }

    @Override
    protected NoticeListResult doInBackground(Void... voids) {
        return ApiClient.getInstance(page.context).getMessages(page.page + "");
    }

    @Override
    protected void onPostExecute(NoticeListResult result) {
        // Cleared first, so a failed answer still lets later loads run.
        page.loading = false;
        if (result != null && result.getLists() != null) {
            page.items.addAll(result.getLists());
            page.adapter.notifyDataSetChanged();
            // Example: now_page 3 of total_page 3 keeps loading true, so no further pages are
            // fetched.
            page.loading = result.getNow_page() >= result.getTotal_page();
        } else if (page.page > 1) {
            page.page--; // a failed page is asked for again on the next scroll
        }
    }
}
