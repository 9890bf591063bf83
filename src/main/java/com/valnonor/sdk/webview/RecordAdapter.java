package com.valnonor.sdk.webview;

import android.content.Context;

import com.valnonor.sdk.domain.CouponMyListResult;

import java.util.List;

/**
 * Rows of a coupon list (RecordPage's, and FeedPage's vouchers): name, amount and end date.
 */
class RecordAdapter extends RowAdapter<CouponMyListResult.ListsBean> {
    RecordAdapter(RecordPage page) {
        // Shares RecordPage's list, so rows the page adds show after notifyDataSetChanged.
        this(page.context, page.items);
    }

    RecordAdapter(Context context, List<CouponMyListResult.ListsBean> items) {
        super(context, items);
    }

    @Override
    String[] texts(CouponMyListResult.ListsBean item) {
        // Name, amount and end date fill the title, tag and time views in that order.
        return new String[]{item.getName(), item.getMoney(), item.getEndtime()};
    }
}
