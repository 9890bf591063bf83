/*
 * A shared scaler that multiplies sizes, margins, padding and text size in a view tree by one
 * factor taken from the whole display. register works out the factor and scale walks the tree
 * depth first. Each call multiplies the current values again, so a tree registered twice ends up
 * scaled twice.
 */
package com.caldavel.gmsupersdk.util.adaptation;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Layouts are drawn in px for a 1280x720 screen; register scales a view tree to the real screen. */
public class UIUtils {
    private static final UIUtils instance = new UIUtils();

    public static UIUtils getInstance() {
        return instance;
    }

    public void register(View view) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The factor that fits both design sides: 1920x1080 gives min(1.5, 1.5) = 1.5, and
        // 2400x1080 gives min(1.875, 1.5) = 1.5.
        float scale = Math.min(Math.max(metrics.widthPixels, metrics.heightPixels) / 1280f,
                Math.min(metrics.widthPixels, metrics.heightPixels) / 720f);
        scale(view, scale);
    }

    private void scale(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only fixed sizes change: match_parent, wrap_content and zero are left alone. Casts
            // truncate, so 25px at 1.5 becomes 37.
            if (params.width > 0) params.width = (int) (params.width * scale);
            if (params.height > 0) params.height = (int) (params.height * scale);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.setMargins((int) (m.leftMargin * scale), (int) (m.topMargin * scale),
                        (int) (m.rightMargin * scale), (int) (m.bottomMargin * scale));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), scale);
            }
        }
    }
}
