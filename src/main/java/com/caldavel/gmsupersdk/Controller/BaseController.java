package com.caldavel.gmsupersdk.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldavel.gmsupersdk.dialog.GMStoreDialog;
import com.caldavel.gmsupersdk.util.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;
import com.caldavel.gmsupersdk.view.StrokeTextView;

/** One tab of the store: its layout, hidden until the store selects its type. */
public abstract class BaseController<T> {
    protected Context context;
    protected View view;
    protected GMStoreDialog gmStoreDialog;
    private final int type;

    public BaseController(Context context, ImageView bg, GMStoreDialog gmStoreDialog, FrameLayout content,
                          String layoutName, int type, String title, T data) {
        this.context = context;
        this.gmStoreDialog = gmStoreDialog;
        this.type = type;
        // Inflated against content but not attached, so it gets content's layout params for
        // UIUtils to scale; it is added only after scaling.
        view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", layoutName), content, false);
        UIUtils.getInstance().register(view);
        // Every tab starts hidden, and only refreshTab with the matching type shows it.
        view.setVisibility(View.GONE);
        content.addView(view);
    }

    /** Called once a second, off the main thread, while the store is shown. */
    public void countDownTime() {
    }

    protected abstract void refreshData();

    protected void refreshTab(int position) {
        // Only the tab whose type equals position is shown and refreshed; the others are hidden
        // without a refresh.
        if (position == type) {
            view.setVisibility(View.VISIBLE);
            refreshData();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** The store selects a tab through this: refreshTab is protected. */
    public void selectTab(int position) {
        refreshTab(position);
    }

    /** Its look follows enabled: the buttons' background is the gm_store_button selector. */
    protected void RefreshButton(StrokeTextView button, boolean enabled, String stringName) {
        button.setEnabled(enabled);
        // An empty stringName keeps the current text and changes only the enabled state.
        if (stringName.length() > 0) {
            button.setText(MResource.getIdByName(context, "string", stringName));
        }
    }
}
