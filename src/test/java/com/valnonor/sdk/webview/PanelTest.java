/*
 * Drives the float ball and its home panel through a local HTTP server whose answers each test
 * writes as JSON files before acting, then checks the panel's views, the windows and activities it
 * opens, and the requests logged. Each test follows the same order: write answers, tap the ball,
 * wait for the background tasks, then run the main looper so their results reach the views. Static
 * SDK state (app and game ids, user info, safe-open flag) is set before the float window starts
 * and is shared with the code under test. LayoutConfig.instance and homeView are read as static
 * handles on the open panel, and tearDown closes the float window.
 */
package com.valnonor.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.ChangePasswordDialog;
import com.valnonor.sdk.dialog.PasswordDialogBase;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.floatwindow.FloatBall;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.ui.PtbChargeActivity;
import com.valnonor.sdk.util.MResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import support.Stub;

/** The home panel, opened from the float ball that the game starts after sign-in, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    /**
     * Two %s slots fill realname then mobile; for example, format(USER, "1", "13800000000") gives
     * a verified user with a phone, while format(USER, "0", "") gives neither. The post url is
     * what makes the mian_re_huodong row visible.
     */
    static final String USER = "{\"a\":\"1\",\"c\":{\"username\":\"player1\",\"ptb\":\"88\",\"coupon\":\"2\",\"gift\":\"3\","
            + "\"realname\":\"%s\",\"mobile\":\"%s\",\"post\":{\"url\":\"http://127.0.0.1:18080/h5/post\"}}}";
    /**
     * Built once per test in setUp; also the context used for resource ids, the clipboard and
     * started intents.
     */
    Activity activity;
    /**
     * Filled only by the logout callback passed to FloatWindowManager.start, so it stays null
     * until the game is told of a switch.
     */
    LogoutcallBack loggedOut;
    /**
     * Captured after start so tests can check that the same ball view hides and returns.
     */
    View ball;
    /**
     * Set by openPanel after settle; tests that tap the ball themselves leave it null.
     */
    LayoutConfig panel;

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        // The gameinfo answer carries seven fanli lines, more than the collapsed five, so
        // expanding has lines to reveal.
        Stub.answer("userinfo", String.format(USER, "1", "13800000000"));
        Stub.answer("gameinfo", "{\"a\":\"1\",\"c\":{\"fanli\":\"1\\n2\\n3\\n4\\n5\\n6\\n7\",\"activity\":\"double coins\"}}");
        // Three strategy items fill all three main_li rows; total_page is not checked here.
        Stub.answer("strategies", "{\"now_page\":1,\"total_page\":2,\"lists\":[" + strategy(1) + "," + strategy(2) + "," + strategy(3) + "]}");
        // Static fields must be set before FloatWindowManager.start, since the panel reads ids and
        // the username from them when it requests data.
        ValnonorSDKAppService.appId = "app1";
        ValnonorSDKAppService.gameId = "g1";
        ValnonorSDKAppService.userInfo = new ValnonorUserInfo();
        ValnonorSDKAppService.userInfo.username = "player1";
        // Starting false lets the first quick_open_close tap be checked as turning it on.
        ValnonorSDKAppService.safeOpen = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatWindowManager.start(activity, result -> loggedOut = result);
        ball = FloatBall.view();
    }

    @After
    public void tearDown() {
        // Closing here keeps a ball or panel from one test out of the next, as the static
        // instances outlive each test.
        FloatWindowManager.close();
    }

    static String strategy(int i) {
        return "{\"title\":\"S" + i + "\",\"tag\":\"T" + i + "\",\"url\":\"http://127.0.0.1:18080/h5/s" + i + "\",\"userrule\":\"1\"}";
    }

    /** Waits for the tasks started so far (AsyncTask runs them one by one), then runs their answers. */
    static void settle() throws InterruptedException {
        // The looper must run after the tasks finish, not before, or their posted results would
        // not be there yet.
        awaitTasks();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the tasks started so far; their answers wait on the main looper. */
    static void awaitTasks() throws InterruptedException {
        // A task queued on the serial executor runs only after every task queued before it, so its
        // countDown marks that all earlier work is done.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails the test if the earlier tasks take more than ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    void openPanel() throws InterruptedException {
        ball.performClick();
        settle();
        // Read after settle, because the panel instance exists only once the ball's click has been
        // handled.
        panel = LayoutConfig.instance;
    }

    View view(View root, String id) {
        // Ids are looked up by name at run time through MResource rather than through a generated
        // R class.
        return root.findViewById(MResource.getIdByName(activity, "id", id));
    }

    View view(String id) {
        return view(LayoutConfig.homeView, id);
    }

    String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    String text(String id) {
        return text(LayoutConfig.homeView, id);
    }

    int drawable(String id) {
        // Returns the resource id the drawable was created from, so it can be compared with
        // res(name).
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    int res(String name) {
        return MResource.getIdByName(activity, "drawable", name);
    }

    /** Taps the control and lets its 500 ms hide run out. */
    static void tapAndHide(View control) {
        control.performClick();
        // The test expects a tapped control to stop taking clicks at once, before it hides.
        assertFalse(control.isClickable());
        // 600 ms is past the 500 ms hide, so the window is detached by the time this returns.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    static int requests(String route) throws Exception {
        // Counts log lines for the route: with limit -1 trailing pieces are kept, so two matches
        // give three pieces and the count 2. The trailing space keeps "/sdk/userinfo" from
        // matching a longer route.
        return Stub.log().split("/sdk/" + route + " ", -1).length - 1;
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ballOpensPanelWithServerDataAndEachCloseBringsBallBack() throws Exception {
        // Each pass reopens the panel, so the server data is checked again and each close control
        // is tried on a fresh panel.
        for (String close : new String[]{"close", "close_image", "back"}) {
            openPanel();
            View home = LayoutConfig.homeView;
            assertEquals(View.GONE, ball.getVisibility());
            assertTrue(home.isAttachedToWindow());
            assertEquals("player1", text("main_user"));
            assertEquals("88", text("main_ttb"));
            assertEquals("2", text("coupon_number"));
            assertEquals("3", text("gift_number"));
            assertEquals("已实名", text("id_card_text"));
            assertEquals("double coins", text("main_activity"));
            // Only the first two lines are compared, since the collapsed view may cut off the
            // rest.
            assertTrue(text("main_fanli").startsWith("1\n2"));
            for (int i = 1; i <= 3; i++) {
                assertEquals(View.VISIBLE, view("main_li_" + i).getVisibility());
                assertEquals("S" + i, text("main_gonglue" + i));
                assertEquals("T" + i, text("main_li" + i + "_tag"));
            }
            assertEquals(View.VISIBLE, view("mian_re_huodong").getVisibility());
            tapAndHide(view(close));
            // The close name is the message, so a failure shows which control did not close the
            // panel.
            assertFalse(close, home.isAttachedToWindow());
            assertNull(LayoutConfig.instance);
            assertEquals(View.VISIBLE, ball.getVisibility());
        }
        // The body is logged as plain JSON with appid, gameid and username, matched exactly in
        // this key order.
        assertTrue(Stub.log().contains("/sdk/userinfo {\"appid\":\"app1\",\"gameid\":\"g1\",\"username\":\"player1\"}"));
        // One strategies request per open: three passes give three requests.
        assertEquals(3, requests("strategies"));
    }

    @Test
    public void panelControlsCopyExpandSwitchChargeAndLinks() throws Exception {
        openPanel();
        view("copy_user").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("player1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        TextView fanli = (TextView) view("main_fanli");
        // Collapsed shows 5 lines; expanded sets 100, enough for all seven fanli lines.
        assertEquals(5, fanli.getMaxLines());
        view("main_fanli_button").performClick();
        assertEquals(100, fanli.getMaxLines());
        assertEquals("收起", text("main_fanli_button"));
        assertEquals(res("valnonor_jiantou_top"), drawable("main_jiantou"));
        view("main_fanli_button").performClick();
        assertEquals(5, fanli.getMaxLines());
        assertEquals(res("valnonor_jiantou_button"), drawable("main_jiantou"));

        view("quick_open_close").performClick();
        assertTrue(ValnonorSDKAppService.safeOpen);
        assertEquals(res("valnonor_safe_open"), drawable("quick_open_close"));
        view("quick_open_close").performClick();
        assertFalse(ValnonorSDKAppService.safeOpen);
        assertEquals(res("valnonor_safe_close"), drawable("quick_open_close"));

        // the charge screen (billing stand-in) answers unpaid; the panel reloads the balance after it,
        // and an answer that no longer has a post takes the post row away
        assertEquals(View.VISIBLE, view("mian_re_huodong").getVisibility());
        // Written before the charge tap so the reload after the charge screen reads 90 and no
        // post.
        Stub.answer("userinfo", "{\"a\":\"1\",\"c\":{\"username\":\"player1\",\"ptb\":\"90\"}}");
        view("main_ttb").performClick();
        Intent charge = nextStarted();
        assertEquals(PtbChargeActivity.class.getName(), charge.getComponent().getClassName());
        // Only create is run; the charge screen's result comes back through the background work
        // that settle waits for.
        Robolectric.buildActivity(PtbChargeActivity.class, charge).create();
        settle();
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("90", text("main_ttb"));
        // One userinfo request came from opening the panel and one from the reload after charging.
        assertEquals(2, requests("userinfo"));
        assertEquals(View.GONE, view("mian_re_huodong").getVisibility());

        view("main_coin").performClick();
        Intent web = nextStarted();
        assertEquals(FloatWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("个人中心", web.getStringExtra("title"));
        Uri url = Uri.parse(web.getStringExtra("url"));
        assertEquals("https", url.getScheme());
        assertEquals("/appview/User/sdkuser", url.getPath());
        assertEquals("g1", url.getQueryParameter("gameid"));
        String time = url.getQueryParameter("logintime");
        // The sign is MD5 of username, app key and the same logintime in that order; with signum 1
        // the value is positive and %032x pads it to 32 hex digits, so leading zero bytes are
        // kept.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("username=player1&appkey=YOUR_APP_KEY&logintime=" + time).getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), url.getQueryParameter("sign"));

        view("main_fanli_text1").performClick();
        web = nextStarted();
        assertEquals("申请返利", web.getStringExtra("title"));
        // Only the prefix is compared, since logintime and what follows change with each call.
        assertTrue(web.getStringExtra("url").startsWith("https://api2.gamebox.example/appview/User/fanli?gameid=g1&username=player1&logintime="));

        // float switch off: the ball stays away after the panel closes
        view("float_open_close").performClick();
        assertEquals(res("valnonor_safe_close"), drawable("float_open_close"));
        tapAndHide(view("close"));
        assertEquals(View.GONE, ball.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeDirectionMovesThePanel() throws Exception {
        openPanel();
        // The "land" qualifier makes the device landscape, which the panel reads when deciding to
        // show the direction switch.
        assertTrue(SdkUtil.isLandscape);
        assertEquals(View.VISIBLE, view("lin_show_direction").getVisibility());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) LayoutConfig.homeView.getLayoutParams();
        // In landscape the panel starts anchored top left; each tap on show_direction swaps
        // between left and right.
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        view("show_direction").performClick();
        params = (WindowManager.LayoutParams) LayoutConfig.homeView.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        view("show_direction").performClick();
        assertEquals(Gravity.TOP | Gravity.LEFT, ((WindowManager.LayoutParams) LayoutConfig.homeView.getLayoutParams()).gravity);
    }

    @Test
    public void eachControlOpensItsPageCancelClosesItCloseClosesPanel() throws Exception {
        openPanel();
        // Plain links use http and the base path; signed ones use https and carry gameid and
        // username, then further parameters, so only a prefix is matched.
        String b = "http://api2.gamebox.example/appview/", signed = "https://api2.gamebox.example/appview/";
        String[][] pages = {
                {"main_li_1", "活动攻略", "http://127.0.0.1:18080/h5/s1"},
                {"main_li_2", "活动攻略", "http://127.0.0.1:18080/h5/s2"},
                {"main_li_3", "活动攻略", "http://127.0.0.1:18080/h5/s3"},
                {"mian_re_huodong", "活动详情", "http://127.0.0.1:18080/h5/post"},
                {"agreement", "用户协议", b + "Index/agreement"},
                {"fanli_detailes", "返利详情", signed + "Game/fanli?gameid=g1&username=player1&"},
                {"vip_send", "VIP", signed + "User/vip?gameid=g1&username=player1&"},
                {"invite_send", "邀请好友", signed + "User/invite?gameid=g1&username=player1&"},
                {"card_send", "礼包卡", signed + "User/card?gameid=g1&username=player1&"},
                {"kefu_jump", "客服中心", b + "Index/kefu"},
                {"main_renzheng", "实名认证", signed + "User/realname?gameid=g1&username=player1&"},
                {"real_name_lin", "实名认证", signed + "User/realname?gameid=g1&username=player1&"}};
        for (String[] page : pages) {
            view(page[0]).performClick();
            ShadowLooper.idleMainLooper();
            // Each control opens exactly one sub window, and the cancel below must remove it
            // before the next pass.
            assertEquals(page[0], 1, panel.subViews.size());
            LinearLayout window = panel.subViews.get(0);
            assertTrue(window.isAttachedToWindow());
            assertEquals(page[1], text(window, "tv_charge_title"));
            assertTrue(page[0], shadowOf((WebView) view(window, "wv_content")).getLastLoadedUrl().startsWith(page[2]));
            tapAndHide(view(window, "iv_cancel"));
            assertFalse(window.isAttachedToWindow());
            assertEquals(0, panel.subViews.size());
            // Cancelling a sub window leaves the home panel open.
            assertTrue(LayoutConfig.homeView.isAttachedToWindow());
        }
        view("vip_send").performClick();
        LinearLayout window = panel.subViews.get(0);
        // close_image in a sub window closes the whole panel, not just that window.
        view(window, "close_image").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(window.isAttachedToWindow());
        assertFalse(LayoutConfig.homeView.isAttachedToWindow());
        assertNull(LayoutConfig.instance);
        assertEquals(View.VISIBLE, ball.getVisibility());
    }

    @Test
    public void changePasswordBindsPhoneFirstThenChanges() throws Exception {
        // realname 0 and an empty mobile make the change-password tap ask for a phone first.
        Stub.answer("userinfo", String.format(USER, "0", ""));
        openPanel();
        assertEquals("未实名", text("id_card_text"));
        view("change_password_lin").performClick();
        // The base dialog opens rather than ChangePasswordDialog while no mobile is known.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordDialogBase);
        assertEquals("请先绑定手机", ShadowToast.getTextOfLatestToast());

        // Written before the dismiss so the reload it triggers finds the phone number.
        Stub.answer("userinfo", String.format(USER, "0", "13800000000"));
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the dismiss handling, which starts the userinfo reload; settle then waits for it
        // and delivers its result.
        ShadowLooper.idleMainLooper();
        settle();
        // One request at open and one after the dismiss.
        assertEquals(2, requests("userinfo"));
        view("change_password_lin").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChangePasswordDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAnswerThatComesAfterItsPanelClosedStaysOffTheNewPanel() throws Exception {
        ball.performClick();
        // Leaves the first answer waiting on the main looper, not yet applied.
        awaitTasks();
        // Closing before the looper runs makes that first answer arrive after its panel is gone.
        LayoutConfig.close();
        Stub.answer("userinfo", "{\"a\":\"1\",\"c\":{\"username\":\"player1\"}}");
        openPanel();
        // The new answer has no post, so a visible row here would mean the old answer reached the
        // new panel.
        assertEquals(View.GONE, view("mian_re_huodong").getVisibility());
    }

    @Test
    public void switchAccountTellsGameAndClosesPanelAndBall() throws Exception {
        openPanel();
        View home = LayoutConfig.homeView;
        view("switch_text").performClick();
        ShadowLooper.idleMainLooper();
        // loggedOut is set by the callback given in setUp, carrying the user that was signed in.
        assertEquals("player1", loggedOut.username);
        assertTrue(ValnonorSDKAppService.switchAccount);
        assertFalse(home.isAttachedToWindow());
        assertFalse(ball.isAttachedToWindow());
        assertNull(FloatWindowManager.instance);
        assertNull(LayoutConfig.instance);
    }

    @Test
    public void withoutAnswersNothingUnloadedCanBeTapped() throws Exception {
        // Clearing the answers makes userinfo and gameinfo get 404, so only the one strategy item
        // is served.
        Stub.reset();
        Stub.answer("strategies", "{\"now_page\":1,\"total_page\":1,\"lists\":[" + strategy(1) + "]}");
        openPanel();
        assertEquals(View.VISIBLE, view("main_li_1").getVisibility());
        assertEquals(View.GONE, view("main_li_2").getVisibility());
        assertEquals(View.GONE, view("main_li_3").getVisibility());
        assertEquals(View.GONE, view("mian_re_huodong").getVisibility());
        // Without a userinfo answer the balance shows 0 and the username stays empty.
        assertEquals("0", text("main_ttb"));
        assertEquals("", text("main_user"));
        // Only as many strategy items are kept as were served, which is why rows 2 and 3 stay
        // hidden.
        assertEquals(1, panel.gongLueItems.size());
        assertTrue(LayoutConfig.homeView.isAttachedToWindow());
    }

    @Test
    public void pageLinksStayInTheWindowOtherSchemesGoToTheirApp() throws Exception {
        openPanel();
        view("agreement").performClick();
        WebView webView = (WebView) view(panel.subViews.get(0), "wv_content");
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // A web URL returns false, so the WebView loads it itself and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://127.0.0.1/next"));
        assertNull(nextStarted());
        // A non-web scheme returns true and is handed to another app through an ACTION_VIEW intent
        // carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://pay?id=1"));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://pay?id=1", intent.getDataString());
    }
}
