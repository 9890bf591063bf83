package com.valnonor.sdk.floatwindow;

import android.view.View;

/** For the panel's tests: the float ball as the player sees it. */
public final class FloatBall {
    /**
     * Lets tests in other packages reach FloatWindowManager.ball.
     */
    public static View view() {
        return FloatWindowManager.ball;
    }
}
