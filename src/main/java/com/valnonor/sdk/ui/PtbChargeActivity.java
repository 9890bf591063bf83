package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Billing stand-in: the real charge screen is the payment vendor's, which can't be had here. It makes
 * no payment: it answers callback "unpaid" and closes. Only a test's own call to callback may answer paid.
 */
public class PtbChargeActivity extends Activity {
    /** Told once the charge screen is done. */
    public static Callback callback;

    /**
     * paid is false for every answer this screen gives.
     */
    public interface Callback {
        void onChargeResult(boolean paid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "未支付", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onChargeResult(false);
            // Cleared after one answer, so a later launch without a new callback tells no one.
            callback = null;
        }
        finish();
    }
}
