/*
 * Builds a floating panel around a WebView that loads a given URL under a given title, with close
 * and cancel controls and an optional kefu_jump view. The static show methods create a new window
 * each time and return its detached root view for the caller to attach, as
 * StrategyItemClickListener does through SdkUtil.launch. The constructors run in a fixed order:
 * inflate the layout, load the animations, reveal the content with the show animation, then wire
 * views and listeners and start loading the URL. Which animation pair is used depends on
 * SdkUtil.isLandscape.
 */
package com.valnonor.sdk.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

class H5FloatWindow {
    Context context;
    private LayoutInflater inflater;
    /**
     * Static and shared by all instances; each constructor overwrites it, and show checks it to
     * decide which branch to take.
     */
    private static LinearLayout floatView;
    /**
     * Keeps the most recently created window referenced.
     */
    private static H5FloatWindow instance;
    private WebView webView;
    ImageView cancelButton;
    private TextView kefuView;
    private TextView titleView;
    private String url;

    /**
     * Only the five-argument constructor sets this; initViews uses it to show or remove the
     * kefu_jump view.
     */
    private boolean showKefu = false;
    private String title;

    RelativeLayout relativeLayout_all;
    private Animation showAnimation;

    HamePageMessage message;

    Animation hideAnimation;

    ValueCallback<Uri[]> filePathCallback;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the window.
     */
    Handler handler = new Handler();



    H5FloatWindow(Context context, HamePageMessage message, String url, String title) {
        this.message = message;
        this.context = context;
        this.url = url;
        this.title = title;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent returns the root unattached, so the caller of show decides
        // where it goes.
        floatView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "valnonor_sdk_float_h5"), null);
        initAnimations();
        // showContent must come after initAnimations, because it attaches showAnimation, and after
        // inflation, because it looks up sum_lin in floatView.
        showContent();
        initViews();
    }

    H5FloatWindow(Context context, HamePageMessage message, String url, String title,boolean showKefu) {
        this.message = message;
        this.context = context;
        this.url = url;
        this.title = title;
        this.showKefu = showKefu;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        floatView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "valnonor_sdk_float_h5"), null);
        initAnimations();
        showContent();
        initViews();
    }

    // Each call replaces the previously created window.
    public static LinearLayout show(Context context, HamePageMessage message, String url, String title) {
        // Both branches build a fresh window; the else branch clears the static fields first, so
        // the returned view is always the one just inflated. An earlier view is not detached here.
        if (floatView == null) {
            instance = new H5FloatWindow(context, message, url, title);
        } else {
            instance = null;
            floatView = null;
            instance = new H5FloatWindow(context, message, url, title);
        }
        return floatView;
    }

    /**
     * Same replacement logic as the four-argument overload; showKefu is passed through to decide
     * whether kefu_jump is visible.
     */
    public static LinearLayout show(Context context, HamePageMessage message, String url, String title,boolean showKefu) {
        if (floatView == null) {
            instance = new H5FloatWindow(context, message, url, title,showKefu);
        } else {
            instance = null;
            floatView = null;
            instance = new H5FloatWindow(context, message, url, title,showKefu);
        }
        return floatView;
    }

    /**
     * 初始化动画
     */
    @SuppressWarnings("deprecation")
    private void initAnimations() {
        // In landscape the "2" variants of the in and out animations are used, otherwise the plain
        // ones.
        if (SdkUtil.isLandscape) {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        } else {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        }
        // Fill-after keeps the animation's final state once it ends, so the panel stays where the
        // animation leaves it; fill-enabled makes the fill settings take effect.
        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);

        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
    }

    private void initViews() {
        webView = floatView.findViewById(MResource.getIdByName(context, "id", "wv_content"));
        floatView.findViewById(MResource.getIdByName(context, "id", "close_image")).setOnClickListener(new CloseClickListener(this));
        kefuView = floatView.findViewById(MResource.getIdByName(context, "id", "kefu_jump"));
        // GONE also removes the view from layout, so it takes up no space.
        if (showKefu) kefuView.setVisibility(View.VISIBLE);
        else kefuView.setVisibility(View.GONE);
        kefuView.setOnClickListener(new KefuClickListener(this));
        cancelButton = floatView.findViewById(MResource.getIdByName(context, "id", "iv_cancel"));
        titleView = floatView.findViewById(MResource.getIdByName(context, "id", "tv_charge_title"));
        titleView.setText(title);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode lets the page size itself to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new H5ChromeClient(this));
        webView.setWebViewClient(new H5WebViewClient(this));

        // These calls add image loading and DOM storage with the app cache off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // This replaces the H5WebViewClient set above; only this last client receives page
        // callbacks.
        webView.setWebViewClient(new H5ContentWebViewClient(this));
        // Loading starts only after both clients are set, so the first load reports to them.
        webView.loadUrl(url);
    }

    public void showContent() {
        // The animation is attached here before the container is made visible.
        relativeLayout_all = floatView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        relativeLayout_all.setAnimation(showAnimation);
        relativeLayout_all.setVisibility(View.VISIBLE);
    }

}
