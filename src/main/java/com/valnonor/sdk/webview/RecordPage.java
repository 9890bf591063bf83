/*
 * Builds the coupon record window that LayoutConfig adds as a sub-page. Construction inflates the
 * layout, plays the slide-in, wires the list with paging and swipe refresh, and starts loading the
 * first page. The items, page number and loading flags live on this object and are shared with
 * RecordAdapter, LoadMoreScrollListener, RecordRefreshListener and RecordLoadTask, each of which
 * receives the page. Closing plays the exit animation and leaves the rest to HideSummaryRunnable
 * after 500 ms.
 */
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

import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class RecordPage implements View.OnClickListener {
    Context context;
    private LayoutInflater inflater;
    static LinearLayout rootView;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ImageView closeButton;
    private LinearLayout summaryLayout;
    private Handler handler = new Handler();
    private static RecordPage instance;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    RecordAdapter adapter;
    List<CouponMyListResult.ListsBean> items = new ArrayList<CouponMyListResult.ListsBean>();
    int page = 1;
    boolean loading = false;
    /** Set once the last page is in: LoadMoreScrollListener then only says so. */
    boolean noMore = false;

    /**
     * Both branches build a new page; the else branch only drops the old static references first.
     * Either way, the caller gets the newly inflated root and must add it to a window itself.
     */
    public static LinearLayout create(Context con) {
        if (rootView == null) {
            instance = new RecordPage(con);
        } else {
            instance = null;
            rootView = null;
            instance = new RecordPage(con);
        }
        return rootView;
    }

    /**
     * Starts a RecordLoadTask on this page's state, including the current page number and loading
     * flag.
     */
    final void loadData() {
        new RecordLoadTask(this).execute();
    }

    /**
     * rootView is inflated first, because the animation and view setup both look up views inside
     * it.
     */
    RecordPage(Context con) {
        this.context = con;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "window_my_coupon"), null);
        initAnimations();
        playEntryAnimation();
        initViews();

        closeButton = rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);
    }

    private void initAnimations() {
        // Follows the orientation that LayoutConfig recorded, so this sub-page slides the same way
        // as the panel.
        if (!LayoutConfig.portrait) {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }

        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);

        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
    }

    /**
     * The adapter and both listeners get this page, so they see the same items, page and flags;
     * the first load starts at page 1 as soon as wiring is done.
     */
    public void initViews() {
        refreshLayout = rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);

        listView = rootView.findViewById(MResource.getIdByName(context, "id", "coupon_list"));
        adapter = new RecordAdapter(this);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));

        loadData();
    }


    public void playEntryAnimation() {
        summaryLayout = rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(showAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == closeButton.getId()) {
            // Disabling the button stops repeat taps during the 500 ms exit from queuing more
            // delayed tasks; the runnable receives this page to finish hiding it.
            closeButton.setClickable(false);
            summaryLayout.setAnimation(hideAnimation);
            summaryLayout.setVisibility(View.INVISIBLE);

            handler.postDelayed(new HideSummaryRunnable(this), 500);
        }
    }
}
