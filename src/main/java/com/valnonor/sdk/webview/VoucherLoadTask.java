/*
 * Fetches FeedPage's vouchers off the main thread. On success it replaces the page's items and
 * redraws its adapter.
 */
package com.valnonor.sdk.webview;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches the vouchers; the list shown becomes the one fetched.
 */
class VoucherLoadTask extends AsyncTask<Void, Integer, CouponMyListResult> {
    final FeedPage page;

    VoucherLoadTask(FeedPage page) {
        this.page = page;
    }

    @Override
    protected CouponMyListResult doInBackground(Void... voids) {
        return ApiClient.getInstance(page.context).getVouchers();
    }

    @Override
    protected void onPostExecute(CouponMyListResult result) {
        // A null answer or a null list leaves the old rows as they were. There is no page counter
        // here to step back.
        if (result != null && result.getLists() != null) {
            page.items.clear();
            page.items.addAll(result.getLists());
            page.adapter.notifyDataSetChanged();
        }
    }
}
