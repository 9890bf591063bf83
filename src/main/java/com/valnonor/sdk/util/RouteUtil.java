package com.valnonor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.webview.LayoutConfig;

/** Opens the screen that args' actionId names. */
public class RouteUtil {
    /** actionId 6: the rebate application, a signed page of the open panel's player. */
    public static void route(Context context, Bundle args) {
        // Any other actionId does nothing.
        if (args.getInt("actionId") == 6) {
            Intent intent = new Intent(context, FloatWebActivity.class);
            // LayoutConfig.instance must be set, meaning the panel is open, or this throws
            // NullPointerException.
            intent.putExtra("url", LayoutConfig.instance.buildSignedUrl("https://api2.gamebox.example/appview/User/fanli"));
            intent.putExtra("title", "申请返利");
            // NEW_TASK lets a context that is not an activity start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
