/*
 * Drives the pages that open over the home panel, which LayoutConfig shows on a bare Activity,
 * with Stub answering each /sdk route. open taps a panel control, lets the queued AsyncTasks and
 * their results run, and returns the page on top of LayoutConfig.instance.subViews. Scrolling,
 * pulling and closing are simulated by calling the list's scroll listener, the refresh layout's
 * listener and close controls directly. Requests are checked by counting Stub's log lines per
 * route and page, and answers are built by json, list and strategy. setUp stores the app, game and
 * user in static fields that later requests and page URLs read.
 */
package com.valnonor.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.MResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import support.Stub;

/** The list pages over the home panel, each opened from its control on the panel, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    static final int IDLE = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    Activity activity;
    /**
     * Set by the callback passed to LayoutConfig.show; true once that callback reports the panel
     * as not open.
     */
    boolean panelClosed;

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        ValnonorSDKAppService.appId = "app1";
        ValnonorSDKAppService.gameId = "g1";
        ValnonorSDKAppService.userInfo = new ValnonorUserInfo();
        ValnonorSDKAppService.userInfo.username = "player1";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // settle lets the panel's first requests finish before any test touches it.
        LayoutConfig.show(activity, open -> panelClosed = !open);
        settle();
    }

    /** Waits for the tasks started so far (AsyncTask runs them one by one), then runs their answers. */
    static void settle() throws InterruptedException {
        // The countdown runs only after every task queued on the serial executor before it. Idling
        // the main looper then applies the results those tasks posted to the views.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    View view(View root, String id) {
        return root.findViewById(MResource.getIdByName(activity, "id", id));
    }

    String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /** Taps the panel's control and returns the page it put on top of the panel. */
    LinearLayout open(String control) throws InterruptedException {
        view(LayoutConfig.homeView, control).performClick();
        settle();
        return top();
    }

    static LinearLayout top() {
        // subViews holds the open pages as a stack, so the last entry is the top one; with no page
        // open this throws.
        return LayoutConfig.instance.subViews.get(LayoutConfig.instance.subViews.size() - 1);
    }

    static int pages() {
        return LayoutConfig.instance.subViews.size();
    }

    /** Taps a close control and lets its 500 ms hide run out. */
    void close(View root, String id) {
        view(root, id).performClick();
        // 600 ms of main-looper time covers the 500 ms delay with room to spare.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Row i as the list shows it. */
    static View row(ListView list, int i) {
        // A null convert view makes the adapter build a new row, so its texts match the data the
        // adapter holds now.
        return list.getAdapter().getView(i, null, list);
    }

    /** The user scrolls to the last of count rows and lets go; then what that started is done. */
    static void scrollToEnd(ListView list, int count) throws InterruptedException {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        // Makes the last row the only visible one; for count 2 this reports first visible 1, one
        // visible, total 2. The lists treat that as the bottom, and IDLE then starts the next
        // page.
        listener.onScroll(list, count - 1, 1, count);
        listener.onScrollStateChanged(list, IDLE);
        settle();
    }

    /** The user pulls the list down: the layout's refresh listener is told, as after the gesture. */
    static void pull(View page) throws Exception {
        SwipeRefreshLayout layout = page.findViewById(
                MResource.getIdByName(page.getContext(), "id", "swipeRefreshLayout"));
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling that
        // listener skips the gesture.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        settle();
        assertFalse(layout.isRefreshing());
    }

    static int requests(String route, String page) throws Exception {
        int n = 0;
        for (String line : Stub.log().split("\n")) {
            // The trailing space makes the route match exactly. For example, requests("notices",
            // "2") counts each /sdk/notices line whose body has "page":"2".
            if (line.startsWith("/sdk/" + route + " ") && line.contains("\"page\":\"" + page + "\"")) {
                n++;
            }
        }
        return n;
    }

    static String json(String... pairs) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            // Keys and values alternate, and every value is written as an unescaped string:
            // json("a", "1", "b", "2") gives {"a":"1","b":"2"}. An odd count of arguments throws.
            json.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":\"").append(pairs[i + 1]).append('"');
        }
        return json.append('}').toString();
    }

    static String list(int now, int total, String... rows) {
        // list(2, 2, row) is page 2 of 2 holding one row; the page numbers stay unquoted.
        return "{\"now_page\":" + now + ",\"total_page\":" + total + ",\"lists\":[" + String.join(",", rows) + "]}";
    }

    static String strategy(String title, String userrule) {
        // The URL ends in the title, so each row's loaded page can be told apart.
        return json("title", title, "url", "http://127.0.0.1:18080/h5/" + title, "userrule", userrule);
    }

    @Test
    public void activitiesPageOnStopAtTheLastRefreshOpenRowsAndClose() throws Exception {
        // A ".N" suffix ties an answer to page N of the route; here page 2 is also the last.
        Stub.answer("strategies.1", list(1, 2, strategy("A1", "1"), strategy("A2", "1")));
        Stub.answer("strategies.2", list(2, 2, strategy("A3", "2")));
        LinearLayout page = open("valnonor_re2");
        ListView list = (ListView) view(page, "fragment_gonglue_list");
        assertEquals("活动", text(page, "title"));
        assertEquals(2, list.getCount());
        assertEquals("A1", text(row(list, 0), "item_title"));
        assertEquals(View.GONE, view(page, "image_null").getVisibility());

        scrollToEnd(list, 2);
        assertEquals(3, list.getCount());
        assertEquals("A3", text(row(list, 2), "item_title"));
        // now_page has reached total_page 2, so a second bottom sends no page-3 request.
        scrollToEnd(list, 3);
        assertEquals(3, list.getCount());
        assertEquals(0, requests("strategies", "3"));

        // userrule "2": the H5 window with the customer-service link; its cancel takes it off again
        list.performItemClick(row(list, 2), 2, 2);
        LinearLayout h5 = top();
        assertEquals("活动攻略", text(h5, "tv_charge_title"));
        assertEquals(View.VISIBLE, view(h5, "kefu_jump").getVisibility());
        assertEquals("http://127.0.0.1:18080/h5/A3", shadowOf((WebView) view(h5, "wv_content")).getLastLoadedUrl());
        close(h5, "iv_cancel");
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(View.GONE, view(top(), "kefu_jump").getVisibility());
        close(top(), "iv_cancel");
        assertEquals(page, top());

        pull(page); // back to page 1, and paging on again
        // The refresh replaced the three rows with page 1's two and restarted paging, so page 2 is
        // asked for a second time.
        assertEquals(2, list.getCount());
        scrollToEnd(list, 2);
        assertEquals(2, requests("strategies", "2"));
        // an empty first page on refresh: the empty image
        Stub.answer("strategies.1", list(1, 1));
        pull(page);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, view(page, "image_null").getVisibility());

        // The back control removes only this page and leaves the panel open. close_image closes
        // the whole panel, so the callback reports it closed and LayoutConfig.instance is cleared.
        close(page, "fragment_gonglue_back");
        assertEquals(0, pages());
        assertFalse(panelClosed);
        page = open("main_gonglue_more");
        close(page, "close_image");
        assertTrue(panelClosed);
        assertNull(LayoutConfig.instance);
    }

    @Test
    public void myCouponsPageOnSayNoMoreRefreshAndClose() throws Exception {
        Stub.answer("mycoupons.1", list(1, 2, json("name", "满100减10", "money", "10", "endtime", "2026-12-31")));
        Stub.answer("mycoupons.2", list(2, 2, json("name", "满50减5", "money", "5", "endtime", "2026-12-31")));
        LinearLayout page = open("valnonor_re4");
        ListView list = (ListView) view(page, "coupon_list");
        assertEquals("满100减10", text(row(list, 0), "item_title"));
        assertEquals("10", text(row(list, 0), "item_tag"));

        // With one row per page, the bottom of page 1 loads page 2. The next bottom, at the last
        // page, only shows the toast checked below.
        scrollToEnd(list, 1);
        assertEquals(2, list.getCount());
        scrollToEnd(list, 2);
        assertEquals(2, list.getCount());
        assertEquals(0, requests("mycoupons", "3"));
        assertEquals("\u6c92\u6709\u66f4\u591a\u6570\u636e", ShadowToast.getTextOfLatestToast());

        pull(page);
        assertEquals(1, list.getCount());
        // One page-1 request came from opening the page and one from the pull, and the pull also
        // dropped the list back to one row.
        assertEquals(2, requests("mycoupons", "1"));
        scrollToEnd(list, 1);
        assertEquals(2, requests("mycoupons", "2"));

        close(page, "close");
        assertEquals(0, pages());
    }

    @Test
    public void noticesAndMessagesPageOnRefreshAndClose() throws Exception {
        // Triples of route, panel control and title; both pages use the ids list and close.
        String[] pages = {"notices", "valnonor_re3", "公告", "messages", "message_lin", "消息"};
        for (int i = 0; i < pages.length; i += 3) {
            Stub.answer(pages[i] + ".1", list(1, 2, json("title", "停服公告", "content", "12月1日维护"), json("title", "补偿")));
            Stub.answer(pages[i] + ".2", list(2, 2, json("title", "新服开启")));
            LinearLayout page = open(pages[i + 1]);
            ListView list = (ListView) view(page, "list");
            assertEquals(pages[i + 2], text(page, "title"));
            assertEquals("12月1日维护", text(row(list, 0), "item_tag"));
            scrollToEnd(list, 2);
            assertEquals("新服开启", text(row(list, 2), "item_title"));
            pull(page);
            assertEquals(2, list.getCount());
            close(page, "close");
            assertEquals(0, pages());
        }
    }

    @Test
    public void aPageThatFailedIsAskedForAgainAndAFailedFirstPageShowsTheEmptyImage() throws Exception {
        // With page 1 failed, the page still opens and shows its empty image in place of rows.
        LinearLayout first = open("valnonor_re2"); // nothing answers
        assertEquals(View.VISIBLE, view(first, "image_null").getVisibility());
        close(first, "fragment_gonglue_back");
        // The row has both title and name keys, so one row fills every list below.
        String row = json("title", "R", "name", "R", "url", "http://127.0.0.1:18080/h5/R", "userrule", "1");
        String[] pages = {"strategies", "valnonor_re2", "fragment_gonglue_list", "mycoupons", "valnonor_re4", "coupon_list",
                "notices", "valnonor_re3", "list", "messages", "message_lin", "list"};
        for (int i = 0; i < pages.length; i += 3) {
            // total_page 3 means that after a failed page 2 there is still a page left to ask for.
            Stub.answer(pages[i] + ".1", list(1, 3, row, row));
            ListView list = (ListView) view(open(pages[i + 1]), pages[i + 2]);
            scrollToEnd(list, 2); // nothing answers page 2 yet
            Stub.answer(pages[i] + ".2", list(2, 3, row));
            if (pages[i].equals("notices")) {
                Thread.sleep(2100); // notices load at most once in two seconds
            }
            // Reporting the top row first makes the next bottom a new arrival, so the now-answered
            // page 2 is asked for again.
            shadowOf(list).getOnScrollListener().onScroll(list, 0, 1, 2);
            scrollToEnd(list, 2);
            // There are two page-2 requests, the failed one and the retry, and the list grows from
            // two rows to three.
            assertEquals(pages[i], 2, requests(pages[i], "2"));
            assertEquals(pages[i], 3, list.getCount());
        }
    }

    @Test
    public void vouchersPageRefreshAndClose() throws Exception {
        Stub.answer("vouchers", list(1, 1, json("name", "代金券10元", "money", "10")));
        LinearLayout page = open("main_djq_more");
        ListView list = (ListView) view(page, "list");
        assertEquals("代金券", text(page, "title"));
        assertEquals("代金券10元", text(row(list, 0), "item_title"));
        Stub.answer("vouchers", list(1, 1, json("name", "代金券20元"), json("name", "代金券30元")));
        pull(page);
        // A refresh replaces the rows rather than appending: two rows, led by the new first one.
        assertEquals(2, list.getCount());
        assertEquals("代金券20元", text(row(list, 0), "item_title"));
        close(page, "close");
        assertEquals(0, pages());
    }

    @Test
    public void giftsAndSubAccountsOpenTheVendorsPagesAndClose() throws Exception {
        LinearLayout page = open("valnonor_re5");
        assertEquals("礼包", text(page, "tv_charge_title"));
        // The loaded address carries the game id and username set in setUp.
        String url = shadowOf((WebView) view(page, "wv_content")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api2.gamebox.example/appview/User/gift?gameid=g1&username=player1&"));
        close(page, "iv_cancel");
        assertEquals(0, pages());

        page = open("trumpet_lin");
        assertEquals("小号", text(page, "tv_charge_title"));
        assertTrue(shadowOf((WebView) view(page, "wv_content")).getLastLoadedUrl().startsWith("https://api2.gamebox.example/appview/User/trumpet?"));
        close(page, "iv_cancel");
        assertEquals(0, pages());
    }

    @Test
    public void refreshIsOfferedOnlyWithTheListAtItsVeryTop() throws Exception {
        String[] rows = new String[30];
        // Thirty rows are answered for every route, so each list can be moved away from its top.
        for (int i = 0; i < rows.length; i++) {
            rows[i] = json("title", "R" + i, "name", "R" + i);
        }
        for (String route : new String[]{"strategies", "mycoupons", "notices", "messages", "vouchers"}) {
            Stub.answer(route, list(1, 1, rows));
        }
        String[] pages = {"valnonor_re2", "fragment_gonglue_list", "valnonor_re4", "coupon_list",
                "valnonor_re3", "list", "message_lin", "list", "main_djq_more", "list"};
        for (int i = 0; i < pages.length; i += 2) {
            LinearLayout page = open(pages[i]);
            ListView list = (ListView) view(page, pages[i + 1]);
            list.setSelection(20);
            // Idling lets the callbacks from setSelection run. Away from the top the refresh
            // layout is disabled, and back at row 0 it is enabled again.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertFalse(pages[i], view(page, "swipeRefreshLayout").isEnabled());
            list.setSelection(0);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(pages[i], view(page, "swipeRefreshLayout").isEnabled());
        }
    }

    @Test
    public void couponsLoadOnceTheScrollComesToRest() throws Exception {
        Stub.answer("mycoupons", list(1, 3, json("name", "C")));
        ListView list = (ListView) view(open("valnonor_re4"), "coupon_list");
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        // The only row is visible and last, so the list is at its bottom, yet a fling starts no
        // load. Of the two IDLE reports below, the second comes while page 2 is pending, so it
        // adds no request.
        listener.onScroll(list, 0, 1, 1);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        settle();
        assertEquals(0, requests("mycoupons", "2"));
        listener.onScrollStateChanged(list, IDLE);
        listener.onScrollStateChanged(list, IDLE);
        settle();
        assertEquals(1, requests("mycoupons", "2"));
    }

    @Test
    public void noticesLoadAtMostOnceInTwoSecondsAndNotPastTheLastPage() throws Exception {
        Stub.answer("notices", list(1, 3, json("title", "N")));
        Stub.answer("notices.3", list(3, 3, json("title", "N3")));
        ListView list = (ListView) view(open("valnonor_re3"), "list");
        // Page 1 holds one row, so this bottom loads page 2. The bottom right after it falls
        // inside the two-second window, so page 3 waits.
        scrollToEnd(list, 1);
        scrollToEnd(list, 2);
        assertEquals(1, requests("notices", "2"));
        assertEquals(0, requests("notices", "3"));
        Thread.sleep(2100); // the listener reads the wall clock
        scrollToEnd(list, 2);
        assertEquals(1, requests("notices", "3"));
        Thread.sleep(2100);
        // Page 3 of 3 has loaded, so once the window passes no page 4 is asked for.
        scrollToEnd(list, 3);
        assertEquals(0, requests("notices", "4"));
    }

    @Test
    public void messagesSkipRelayoutsAndBottomsDuringALoadAndStopAtTheLastPage() throws Exception {
        Stub.answer("messages.1", list(1, 2, json("title", "M1"), json("title", "M2")));
        Stub.answer("messages.2", list(2, 2, json("title", "M3")));
        ListView list = (ListView) view(open("message_lin"), "list");
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, 0, 2, 2); // both rows shown and the list never moved: a relayout
        listener.onScrollStateChanged(list, IDLE);
        settle();
        assertEquals(0, requests("messages", "2"));
        // The list now shows only its last row, a real bottom, so IDLE starts page 2. The repeated
        // bottom before settle is ignored while that load runs.
        listener.onScroll(list, 1, 1, 2);
        listener.onScrollStateChanged(list, IDLE);
        listener.onScroll(list, 0, 2, 2); // at the bottom again while page 2 loads
        listener.onScrollStateChanged(list, IDLE);
        settle();
        assertEquals(1, requests("messages", "2"));
        assertEquals(0, requests("messages", "3"));
        // Page 2 was the last, so reaching the bottom of three rows asks for nothing more.
        scrollToEnd(list, 3);
        assertEquals(0, requests("messages", "3"));
    }
}
