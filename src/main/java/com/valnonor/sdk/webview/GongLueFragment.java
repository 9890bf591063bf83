/*
 * Builds a standalone activity panel from the "fragment_gong_lue" layout. It has an animated
 * summary area, a list with pull-to-refresh and page loading. It is not an Android Fragment: it
 * implements only a click listener and returns its inflated root from createView. The constructor
 * inflates the root, prepares and plays the entry animation, wires the views and starts the first
 * load. The fields page, loading, items, listView, refreshLayout and adapter are package-private
 * and shared with the listener and task classes. A back click plays the hide animation and then
 * runs HideViewRunnable 500 ms later.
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

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class GongLueFragment implements View.OnClickListener{

    private static GongLueFragment instance;
    /**
     * Static, so it holds the root of the latest instance; createView uses it to tell whether a
     * panel was built before.
     */
    static LinearLayout rootView;
    Context context;
    private LayoutInflater inflater;
    private ImageView closeButton, backButton;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private  Handler handler = new Handler();
    List<GongLueResult.ListsBean> items;
    ActivityAdapter adapter;
    /**
     * Page to request; starts at 1, and ActivityScrollListener increments it before each further
     * load.
     */
    int page =1;//默认第一页
    /**
     * ActivityScrollListener reads this flag and skips the next-page request while it is true.
     */
    boolean loading =false;//是否开始加载
    private LinearLayout summaryLayout;
    private Animation showAnimation,hideAnimation;
    private TextView gongLueTab;
    private TextView titleView;


    /**
     * The order matters: the root must exist before any lookup, the animations before
     * playEntryAnimation uses showAnimation, and initViews must create items and the adapter
     * before loadData starts its task.
     */
    GongLueFragment(Context context){
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context,"layout","fragment_gong_lue"),null);

        initAnimations();
        playEntryAnimation();

        backButton=rootView.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_back"));
        backButton.setOnClickListener(this);
        initViews();
        loadData();
    }

    /**
     * Both branches end by building a new instance; the else branch first clears the static
     * fields. Each call therefore returns a freshly inflated root.
     */
    public static LinearLayout createView(Context context){
        if (rootView==null){
            instance = new GongLueFragment(context);
        }else{
            instance = null;
            rootView = null;
            instance = new GongLueFragment(context);
        }
        return rootView;
    }

    private void initAnimations() {
        // SdkUtil.useAltAnimation picks the "2" pair of in/out animation resources.
        if(!SdkUtil.useAltAnimation){
            showAnimation = AnimationUtils.loadAnimation(context,MResource.getIdByName(context,"anim","homepage_in"));
            hideAnimation = AnimationUtils.loadAnimation(context,MResource.getIdByName(context,"anim","homepage_out"));
        }else{
            showAnimation = AnimationUtils.loadAnimation(context,MResource.getIdByName(context,"anim","homepage_in2"));
            hideAnimation = AnimationUtils.loadAnimation(context,MResource.getIdByName(context,"anim","homepage_out2"));
        }
        // With fill-after, the final frame stays applied after the animation ends, so the panel
        // keeps its shown or hidden position.
        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);

        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
    }
    /**
     * 入场动画
     */
    public void playEntryAnimation(){
        summaryLayout = rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(showAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the list data and adapter before any load can fill them, then attaches the refresh,
     * item-click and scroll listeners.
     */
    public void initViews(){
        closeButton=rootView.findViewById(MResource.getIdByName(context, "id", "close_image"));
        closeButton.setOnClickListener(new CloseClickListener(this));

        listView=rootView.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_list"));
        items = new ArrayList<>();
        adapter = new ActivityAdapter(this);
        titleView=rootView.findViewById(MResource.getIdByName(context, "id", "title"));
        // The title is fixed text, whatever the layout holds.
        titleView.setText("活动");
        gongLueTab=rootView.findViewById(MResource.getIdByName(context, "id", "gonglue"));
        gongLueTab.setVisibility(View.VISIBLE);
        gongLueTab.setOnClickListener(new GongLueTabListener(this));
        listView.setAdapter(adapter);

        refreshLayout =rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        // The refresh spinner cycles through these three colors.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new StrategyItemClickListener(this));
        listView.setOnScrollListener(new StrategyScrollListener(this));

    }

    /**
     * Every call starts a new task; the page to fetch comes from the page field.
     */
    public void loadData(){
        new StrategyLoadTask(this).execute();

    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here; the close button has its own listener.
        if (view.getId()==backButton.getId()){
            summaryLayout.setAnimation(hideAnimation);
            // Disabled so extra taps can't restart the hide sequence while it is running.
            backButton.setClickable(false);
            summaryLayout.setVisibility(View.INVISIBLE);
            // Waits 500 ms, giving the hide animation time to play before HideViewRunnable runs.
            handler.postDelayed(new HideViewRunnable(this),500);
        }
    }
}
