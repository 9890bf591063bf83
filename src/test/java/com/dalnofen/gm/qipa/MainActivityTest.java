package com.dalnofen.gm.qipa;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.valnonor.sdk.floatwindow.FloatBall;
import com.valnonor.sdk.floatwindow.FloatWindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import support.Stub;

/**
 * The start as a player meets it: MainActivity against the stand-in answering from the folder that
 * the setting start.data names (stubs/data by default); it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * FloatWindowManager.ball is static, so closing the window here keeps this test's ball out of
     * the next test's screens.
     */
    @After
    public void tearDown() {
        FloatWindowManager.close();
    }

    @Test
    public void startSignsInStartsTheBallAndOpensPanelAndStore() throws Exception {
        Stub.reset();
        // listFiles() returns null for a missing folder, so a wrong start.data setting fails here
        // with a NullPointerException.
        for (File answer : new File(System.getProperty("start.data", "stubs/data")).listFiles()) {
            // Files.copy without REPLACE_EXISTING throws if the target file already exists.
            Files.copy(answer.toPath(), new File(Stub.DATA, answer.getName()).toPath());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String game = screens("the game");
        assertTrue(game, game.contains("菜单") && game.contains("GM商城"));

        FloatBall.view().performClick();
        // The panel is read only once it has asked all three routes and drawn the answers; reading
        // earlier catches it half filled.
        settle(game, "/sdk/userinfo", "/sdk/gameinfo", "/sdk/strategies");
        String panel = screens("the panel, from the ball");

        activity.findViewById(R.id.button).performClick();
        settle(panel, "/gm/wjdc_all_prop", "/gm/wjdc_questions");
        screens("the GM store, from its button");
        // The store's requests went out under the guest account.
        assertTrue(Stub.log(), Stub.log().contains("\"superUserId\":\"guest\""));
    }

    /**
     * Waits, whatever the answers are, until the screens have changed, the stand-in has logged a request
     * to each route, and the screens have then held still for a second: the answers are on screen.
     */
    private static void settle(String before, String... routes) throws Exception {
        // These are one-element arrays because the lambda can only capture effectively final
        // locals.
        String[] shown = {before};
        // Long.MAX_VALUE means the screens have not moved off before yet. now minus MAX_VALUE is
        // negative, so the check below stays false.
        long[] still = {Long.MAX_VALUE};
        Stub.waitFor(() -> {
            String now = screens("");
            boolean asked = true;
            for (String route : routes) {
                asked &= Stub.logged(route);
            }
            // Any change, or a route not yet logged, restarts the one-second clock. The quiet
            // second counts only after every route has been asked. Example: the last change at
            // 5000 ms returns true after 6000 ms.
            if (!now.equals(shown[0]) || !asked) {
                shown[0] = now;
                still[0] = now.equals(before) ? Long.MAX_VALUE : System.currentTimeMillis();
            }
            return System.currentTimeMillis() - still[0] > 1000;
        });
    }

    /** The texts shown in every window, one window a line; printed under a heading where one is given. */
    private static String screens(String heading) {
        StringBuilder shown = new StringBuilder();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            StringBuilder texts = new StringBuilder();
            texts(windows.getRootView(name), texts);
            // A newline is put only between non-empty windows, so windows without text add no
            // blank lines.
            shown.append(shown.length() > 0 && texts.length() > 0 ? "\n" : "").append(texts.toString().trim());
        }
        if (!heading.isEmpty()) {
            System.out.println("== " + heading + "\n" + shown);
        }
        return shown.toString();
    }

    private static void texts(View view, StringBuilder texts) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
