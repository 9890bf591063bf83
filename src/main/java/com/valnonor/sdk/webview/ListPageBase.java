/*
 * Builds the shared list page from valnonor_list_page, finding each view by name through
 * MResource, and wires the close button and pull-to-refresh to this object. Subclasses must still
 * set the list's adapter and scroll listener, and implement loadData and onRefresh; the class
 * declares the refresh interface but leaves onRefresh to them. Closing runs the hide animation
 * first and tells the page's message only later, through PageCloseRunnable.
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
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

/**
 * A list page over the home panel: its title, the list with pull-to-refresh, and a close that hides
 * the page, then tells the panel (the close can't be tapped twice).
 */
abstract class ListPageBase implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    Context context;
    LinearLayout rootView;
    private final HamePageMessage message;
    private Animation hideAnimation;
    private LinearLayout summaryLayout;
    private ImageView closeButton;
    /**
     * new Handler() binds to the constructing thread's Looper, so pages must be built on a thread
     * that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    ListPageBase(Context context, HamePageMessage message, String title) {
        this.context = context;
        this.message = message;
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "valnonor_list_page"), null);
        // SdkUtil.useAltAnimation is read only here, so changing it affects pages built
        // afterwards, not ones already open.
        Animation showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", SdkUtil.useAltAnimation ? "homepage_in2" : "homepage_in"));
        hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", SdkUtil.useAltAnimation ? "homepage_out2" : "homepage_out"));
        summaryLayout = rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(showAnimation);
        ((TextView) rootView.findViewById(MResource.getIdByName(context, "id", "title"))).setText(title);
        closeButton = rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);

        refreshLayout = rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setOnRefreshListener(this);
        listView = rootView.findViewById(MResource.getIdByName(context, "id", "list"));
    }

    /**
     * ListPage and NoticePage call this from their own constructors, after the adapter exists, and
     * again from onRefresh once page is back at 1.
     */
    abstract void loadData();

    @Override
    public void onClick(View v) {
        // Disabling first stops a second tap within the delay from posting a second
        // PageCloseRunnable, which would tell the message twice.
        closeButton.setClickable(false);
        summaryLayout.setAnimation(hideAnimation);
        summaryLayout.setVisibility(View.INVISIBLE);
        // The message hears of the close 500 ms later, so the hide animation gets time to play
        // before the page is taken off the panel.
        handler.postDelayed(new PageCloseRunnable(message), 500);
    }
}
