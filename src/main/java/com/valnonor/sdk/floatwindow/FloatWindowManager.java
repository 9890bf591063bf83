package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.webview.LayoutConfig;
import com.valnonor.sdk.webview.SdkUtil;

/**
 * The float ball over the game: a tap hides it and opens the home panel; it shows again when the
 * panel closes, unless the panel's float switch turned it off.
 */
public class FloatWindowManager implements View.OnClickListener, HamePageMessage {
    /**
     * Set by start and cleared by close. FloatOpenCloseListener reads it, so it must be set while
     * the panel is open.
     */
    public static FloatWindowManager instance;
    /** Static, so close() still finds the ball after instance has been cleared. */
    static View ball;
    static WindowManager windowManager;
    private final Activity activity;
    private final LogoutListener logoutListener;
    /** The panel's float switch. */
    public boolean ballOn = true;

    /** The game's side: told when the player logs out from the panel. */
    public interface LogoutListener {
        void onLogout(LogoutcallBack result);
    }

    private FloatWindowManager(Activity activity, LogoutListener logoutListener) {
        this.activity = activity;
        this.logoutListener = logoutListener;
    }

    /** Shows the ball over the game's activity once the player has signed in. */
    public static void start(Activity activity, LogoutListener logoutListener) {
        instance = new FloatWindowManager(activity, logoutListener);
        windowManager = activity.getWindowManager();
        TextView view = new TextView(activity);
        view.setText("菜单");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(MResource.getIdByName(activity, "drawable", "valnonor_float_ball"));
        view.setOnClickListener(instance);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // An application window on the game's activity, not a system overlay.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key and text input still go to the game while the ball shows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With TOP|LEFT, y is measured from the top. The ball sits at the left edge, 200 px down,
        // and is 150 px square.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = 200;
        params.width = params.height = 150;
        ball = view;
        windowManager.addView(ball, params);
    }

    @Override
    public void onClick(View v) {
        // Hidden rather than removed, so sendMessage can show it again when the panel closes.
        ball.setVisibility(View.GONE);
        LayoutConfig.show(activity, this);
        // Set after show, from the orientation LayoutConfig holds by then.
        SdkUtil.isLandscape = !LayoutConfig.portrait;
        SdkUtil.useAltAnimation = LayoutConfig.portrait;
    }

    /** The panel closed. */
    @Override
    public void sendMessage(boolean open) {
        // An open message is ignored, because onClick has already hidden the ball.
        if (!open && ballOn)
            ball.setVisibility(View.VISIBLE);
    }

    public void logoutSuccess(LogoutcallBack logoutcallBack) {
        logoutListener.onLogout(logoutcallBack);
    }

    /** The panel, if open, and the ball go. */
    public static void close() {
        // The panel goes first, while ball is still set.
        if (LayoutConfig.instance != null)
            LayoutConfig.close();
        // A second close does nothing here, because ball is already null.
        if (ball != null) {
            windowManager.removeView(ball);
            ball = null;
        }
        instance = null;
    }
}
