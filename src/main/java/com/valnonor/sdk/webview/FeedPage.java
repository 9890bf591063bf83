/*
 * Builds the voucher page: the base class lays out the list and pull-to-refresh, and this class
 * binds items to a RecordAdapter and loads the vouchers through VoucherLoadTask on creation and on
 * each refresh.
 */
package com.valnonor.sdk.webview;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.domain.HamePageMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Page over the home panel listing the vouchers: one list, no paging.
 */
public class FeedPage extends ListPageBase {
    RecordAdapter adapter;
    List<CouponMyListResult.ListsBean> items = new ArrayList<>();

    public static LinearLayout create(Context context, HamePageMessage message) {
        return new FeedPage(context, message).rootView;
    }

    FeedPage(Context context, HamePageMessage message) {
        super(context, message, "代金券");
        adapter = new RecordAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ScrollEnableListener(this));
        loadData();
    }

    @Override
    void loadData() {
        new VoucherLoadTask(this).execute();
    }

    @Override
    public void onRefresh() {
        loadData();
        // The spinner is stopped right after the load is started, not when it finishes.
        refreshLayout.setRefreshing(false);
    }
}
