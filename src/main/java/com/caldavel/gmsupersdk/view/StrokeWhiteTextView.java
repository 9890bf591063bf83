/*
 * The outlined text view with a white stroke instead of the brown one.
 */
package com.caldavel.gmsupersdk.view;

import android.content.Context;
import android.util.AttributeSet;

public class StrokeWhiteTextView extends StrokeTextView {
    public StrokeWhiteTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFFFFFFF);
    }
}
