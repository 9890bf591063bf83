/*
 * Draws an outline pass of the laid-out lines with its own stroke paint, then lets TextView paint
 * the normal text on top, so the fill covers the inner half of the stroke. Subclasses set the
 * outline colour through the package-private constructor.
 */
package com.caldavel.gmsupersdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose text is drawn over an outline of the same text (brown; white in StrokeWhiteTextView). */
public class StrokeTextView extends TextView {
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Typeface strokeTypeface;

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0xFF5A3A1E);
    }

    StrokeTextView(Context context, AttributeSet attrs, int strokeColor) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels, e.g. 6px at density 2.
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(strokeColor);
    }

    public void setStrokeTypeFace(Typeface typeface) {
        strokeTypeface = typeface;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there is no Layout, so only the plain text is drawn.
        if (layout != null) {
            strokePaint.setTextSize(getTextSize());
            strokePaint.setTypeface(strokeTypeface != null ? strokeTypeface : getTypeface());
            canvas.save();
            // Moves the origin to where TextView places the layout, so the outline lines up with
            // the fill.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            for (int i = 0; i < layout.getLineCount(); i++) {
                canvas.drawText(layout.getText(), layout.getLineStart(i), layout.getLineVisibleEnd(i),
                        layout.getLineLeft(i), layout.getLineBaseline(i), strokePaint);
            }
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
