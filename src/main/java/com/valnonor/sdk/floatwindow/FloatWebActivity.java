package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page of the SDK on its own screen: extras url and title; the title bar closes it. */
public class FloatWebActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // A tap anywhere on this bar finishes the screen. A missing title extra shows as "null",
        // because of string concatenation.
        title.setText("× " + getIntent().getStringExtra("title"));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setOnClickListener(this);
        root.addView(title);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a client set, links open in this view.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the page fill all the space below the title bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
