package com.valnonor.sdk.webview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.NoticeListResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Page over the home panel listing the notices, page by page as NoticePageScrollListener asks.
 */
public class NoticePage implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    Context context;
    LinearLayout rootView;
    private final HamePageMessage message;
    private Animation showAnimation, hideAnimation;
    private LinearLayout summaryLayout;
    private ImageView closeButton;
    private Handler handler = new Handler();
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    NoticeAdapter adapter;
    List<NoticeListResult.ListsBean> items = new ArrayList<>();
    int page = 1;
    /** Set once the last page is in. */
    boolean noMore = false;
    /** NoticePageScrollListener's clock: the last state change and the last load it started. */
    long now, lastLoadTime;

    public static LinearLayout create(Context context, HamePageMessage message) {
        return new NoticePage(context, message).rootView;
    }

    NoticePage(Context context, HamePageMessage message) {
        this.context = context;
        this.message = message;
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "valnonor_list_page"), null);
        showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", SdkUtil.useAltAnimation ? "homepage_in2" : "homepage_in"));
        hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", SdkUtil.useAltAnimation ? "homepage_out2" : "homepage_out"));
        summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(showAnimation);
        ((TextView) rootView.findViewById(MResource.getIdByName(context, "id", "title"))).setText("公告");
        closeButton = (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) rootView.findViewById(MResource.getIdByName(context, "id", "list"));
        adapter = new NoticeAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new NoticePageScrollListener(this));
        loadData();
    }

    void loadData() {
        new NoticeLoadTask(this).execute();
    }

    @Override
    public void onRefresh() {
        items.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        noMore = false;
        loadData();
        refreshLayout.setRefreshing(false);
    }

    /** The close: hide, then tell the panel (the close can't be tapped twice). */
    @Override
    public void onClick(View v) {
        closeButton.setClickable(false);
        summaryLayout.setAnimation(hideAnimation);
        summaryLayout.setVisibility(View.INVISIBLE);
        handler.postDelayed(new PageCloseRunnable(message), 500);
    }
}
