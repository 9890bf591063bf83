/*
 * Locks a verification-code button while a countdown runs and gives it back when time is up; the
 * caller sets the total and tick length and calls start().
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/** Counts a "get code" button down: disabled, showing the seconds left; then enabled with its text back. */
public class CodeCountDownTimer extends CountDownTimer {
    private final Context context;
    private final Button button;
    private final CharSequence text;

    public CodeCountDownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
        // Kept from construction, so onFinish puts back the label the button had before counting.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Whole seconds, rounded down: 59,400 ms left shows 59.
        button.setText(context.getString(MResource.getIdByName(context, "string", "valnonor_code_seconds"), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
