package com.valnonor.sdk.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnonor.sdk.domain.CouponMyListResult;

import java.util.List;

/**
 * Rows of a coupon list (RecordPage's, and FeedPage's vouchers): name, amount and end date.
 */
class RecordAdapter extends BaseAdapter {
    final Context context;
    final List<CouponMyListResult.ListsBean> items;

    RecordAdapter(RecordPage page) {
        this(page.context, page.items);
    }

    RecordAdapter(Context context, List<CouponMyListResult.ListsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        CouponMyListResult.ListsBean item = items.get(i);
        return ActivityAdapter.row(context, view, parent, item.getName(), item.getMoney(), item.getEndtime());
    }
}
