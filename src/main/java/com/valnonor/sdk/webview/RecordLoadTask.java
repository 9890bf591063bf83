package com.valnonor.sdk.webview;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches page.page of the player's coupons and appends it; the last page sets noMore.
 */
class RecordLoadTask extends AsyncTask<Void, Integer, CouponMyListResult> {
    final RecordPage page;

    RecordLoadTask(RecordPage page) {
        this.page = page;
    }

    @Override
    protected CouponMyListResult doInBackground(Void... voids) {
        return ApiClient.getInstance(page.context).getMyCoupons(page.page + "");
    }

    @Override
    protected void onPostExecute(CouponMyListResult result) {
        // A null answer or list leaves items and noMore as they were.
        if (result != null && result.getLists() != null) {
            page.items.addAll(result.getLists());
            page.adapter.notifyDataSetChanged();
            // Example: now_page 4 of total_page 4 sets noMore; RecordRefreshListener clears it
            // again.
            if (result.getNow_page() >= result.getTotal_page()) {
                page.noMore = true;
            }
        } else if (page.page > 1) {
            page.page--; // a failed page is asked for again on the next scroll
        }
    }
}
