/*
 * Robolectric tests of GMStoreDialog's questionnaire tab. Each test gives Stub a canned JSON
 * answer for a route, opens the store on a fresh Activity and waits for the content. It then
 * clicks through the views and checks texts, toasts and the logged requests. The user info set in
 * setUp supplies the ids that the tests later expect in the request bodies.
 */
package com.caldavel.gmsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.base.GMUserInfo;
import com.caldavel.gmsupersdk.dialog.GMStoreDialog;
import com.caldavel.gmsupersdk.util.MResource;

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

import support.Stub;

@RunWith(RobolectricTestRunner.class)
public class GMStoreQuestionnaireTest {
    /**
     * The one text the done view shows; done() compares against it.
     */
    private static final String DONE = "问卷已完成，感谢您的参与！";
    private GMStoreDialog store;

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        // These values reappear in requests: g1 as gameId, su1 as superUserId, cp1 as playerId, 角色
        // as roleName.
        GMHelper.setInfo(new GMUserInfo("g1", "su1", "r1", "角色", "cp1", "p1", "s1"));
    }

    @After
    public void tearDown() {
        // store is null only if a test failed before creating it.
        if (store != null) store.dismiss();
    }

    /**
     * answers is the raw inside of the JSON array. For example, q(1, "颜色", 1, "\"红\",\"蓝\"") gives
     * {"id":1,"title":"颜色","types":1,"answers":["红","蓝"]}. In these tests types 1 acts as single
     * choice, 2 as multiple choice, and 3 and 4 as text entry.
     */
    private static String q(int id, String title, int types, String answers) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"types\":" + types + ",\"answers\":[" + answers + "]}";
    }

    /**
     * Wraps the questions in a code-0 answer. With steps 1 the questions come one per page with
     * back and next buttons, and with steps 3 they all show on one page. Submits go to
     * wjdc_submitN for steps N. Status 1 shows the done view instead.
     */
    private static String questionnaire(int steps, int status, String... questions) {
        return "{\"code\":0,\"data\":{\"title\":\"夏日问卷\",\"questionContent\":\"答题领奖\",\"contents\":\"共三步\","
                + "\"rules\":\"每人一次\",\"steps\":" + steps + ",\"status\":" + status + ",\"list\":["
                + String.join(",", questions) + "]}}";
    }

    /** Opens the store as the game does and waits for the questionnaire's content. */
    private void open(String questions) throws Exception {
        // The answer must be registered before show, since the store asks for the questionnaire as
        // soon as it opens.
        Stub.answer("wjdc_questions", questions);
        store = new GMStoreDialog(Robolectric.buildActivity(Activity.class).setup().get());
        store.show();
        // The answer arrives asynchronously. Content gets children once the questions or the done
        // view are built.
        Stub.waitFor(() -> content().getChildCount() > 0);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(String id) {
        return (T) store.findViewById(MResource.getIdByName(store.getContext(), "id", id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private ViewGroup content() {
        return view("wjdc_content");
    }

    private View option(int index) {
        return ((ViewGroup) view("wjdc_item_content")).getChildAt(index);
    }

    /**
     * An option counts as chosen while its check image is visible.
     */
    private static boolean checked(View option) {
        return option.findViewById(MResource.getIdByName(option.getContext(), "id", "wjdc_checkimg")).getVisibility() == View.VISIBLE;
    }

    private void type(int child, String value) {
        TextView edit = content().getChildAt(child).findViewById(MResource.getIdByName(store.getContext(), "id", "widc_item_edittext"));
        edit.setText(value);
    }

    /**
     * True only when the content holds exactly one child, a TextView reading DONE.
     */
    private boolean done() {
        View first = content().getChildAt(0);
        return content().getChildCount() == 1 && first instanceof TextView && DONE.equals(text(first));
    }

    /** Submits with the stand-in answering answer; waits for the done view or the toast. */
    private void submit(String route, String answer, String toast) throws Exception {
        Stub.answer(route, answer);
        view("wjdc_next_button").performClick();
        // Successful submits pass "", which none of the earlier toasts in these tests equals, so
        // only the done view ends the wait.
        Stub.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) || done());
        assertTrue(Stub.logged("/gm/" + route));
    }

    @Test
    public void tabShowsTheQuestionnaireAndThePropsByTheme() throws Exception {
        // Themes arrive out of order (2, 1, 3, 4). ll1 must still get theme 1's two items, and ll2
        // and ll3 must hold one item each.
        Stub.answer("wjdc_all_prop", "{\"code\":0,\"data\":[{\"themeId\":2,\"items\":[{\"name\":\"钻石\",\"num\":5}]},"
                + "{\"themeId\":1,\"items\":[{\"name\":\"金币\",\"num\":100},{\"name\":\"体力\",\"num\":2}]},"
                + "{\"themeId\":3,\"items\":[{\"name\":\"宝箱\",\"num\":1}]},{\"themeId\":4,\"items\":[{\"name\":\"无\",\"num\":1}]}]}");
        open(questionnaire(1, 0, q(1, "颜色", 1, "\"红\",\"蓝\""), q(2, "建议", 3, "")));
        ViewGroup ll1 = view("wjdc_item_ll1"), ll2 = view("wjdc_item_ll2"), ll3 = view("wjdc_item_ll3");
        // The props load separately from the questions, so the test waits for the last row too.
        Stub.waitFor(() -> ll3.getChildCount() > 0);

        assertEquals("夏日问卷", text(view("wjdc_title")));
        assertEquals("答题领奖", text(view("wjdc_top_desc")));
        assertEquals("共三步", text(view("wjdc_desc1")));
        // Progress reads current question over question count: first of two here.
        assertEquals("1/2", text(view("wjdc_progress")));
        // Options get letter prefixes, so the first is shown as "A.红".
        assertEquals("A.红", text(option(0).findViewById(MResource.getIdByName(store.getContext(), "id", "wjdc_question_text"))));
        assertEquals(2, ll1.getChildCount());
        assertEquals("金币", text(ll1.getChildAt(0).findViewById(MResource.getIdByName(store.getContext(), "id", "xslb_item_porp_name"))));
        assertEquals("x100", text(ll1.getChildAt(0).findViewById(MResource.getIdByName(store.getContext(), "id", "xslb_item_porp_num"))));
        assertEquals(1, ll2.getChildCount());
        assertEquals(1, ll3.getChildCount());
        String log = Stub.log();
        assertTrue(log, log.contains("/gm/wjdc_all_prop {\"gameId\":\"g1\"}"));
        assertTrue(log, log.matches("(?s).*/gm/wjdc_questions \\{.*\"superUserId\":\"su1\".*"));
        assertTrue(log, log.contains("\"playerId\":\"cp1\""));
    }

    @Test
    public void stepOneAsksOneQuestionAtATimeAndSubmitsAll() throws Exception {
        open(questionnaire(1, 0, q(1, "颜色", 1, "\"红\",\"蓝\""), q(2, "建议", 4, ""), q(3, "爱好", 2, "\"读书\",\"跑步\",\"游泳\"")));
        TextView next = view("wjdc_next_button");
        next.performClick();
        assertEquals("请选择答案!", ShadowToast.getTextOfLatestToast());
        // Single choice: picking option 0 after option 1 must uncheck option 1.
        option(1).performClick();
        option(0).performClick();
        assertFalse(checked(option(1)));
        next.performClick();
        assertEquals("2/3", text(view("wjdc_progress")));

        // Locked for three seconds, counting down ("3s后继续" as the store ticks).
        Stub.waitFor(() -> !next.isEnabled() && text(view("wjdc_refresh_text")).endsWith("s后继续"));
        // The wait below must last over 2500 ms. This leaves 500 ms of the three-second lock for
        // the time before the first poll saw it.
        long locked = System.currentTimeMillis();
        Stub.waitFor(() -> next.isEnabled() && text(view("wjdc_refresh_text")).isEmpty());
        assertTrue(System.currentTimeMillis() - locked > 2500);

        next.performClick();
        // Question 2 is text entry, so an empty field gets the enter-an-answer toast instead of
        // the choose-an-answer one.
        assertEquals("请输入答案", ShadowToast.getTextOfLatestToast());
        type(1, "很好");
        next.performClick();
        assertEquals("3/3", text(view("wjdc_progress")));
        // On the last question next turns into submit.
        assertEquals("提交", text(next));
        next.performClick();
        // Multiple choice with nothing chosen blocks the submit.
        assertEquals("请完成答题，再进行提交！", ShadowToast.getTextOfLatestToast());
        option(0).performClick();
        option(2).performClick();
        // Going back keeps the typed text of question 2.
        view("wjdc_last_button").performClick();
        assertEquals("2/3", text(view("wjdc_progress")));
        assertEquals("很好", text(content().getChildAt(1).findViewById(MResource.getIdByName(store.getContext(), "id", "widc_item_edittext"))));
        next.performClick();
        assertTrue(checked(option(0)) && !checked(option(1)) && checked(option(2))); // kept when going back
        // In multiple choice a tap toggles, so two taps leave option 1 as it was.
        option(1).performClick();
        option(1).performClick();
        assertTrue(checked(option(0)) && !checked(option(1)) && checked(option(2)));

        submit("wjdc_submit1", "{\"code\":0}", "");
        assertTrue(done());
        assertEquals(View.GONE, next.getVisibility());
        String log = Stub.log();
        assertTrue(log, log.contains("\"steps\":1"));
        assertTrue(log, log.contains("\"roleName\":\"角色\""));
        // The answers are a JSON string inside the JSON body, hence the escaped quotes. Multiple
        // choice lists its choices in option order.
        assertTrue(log, log.contains("\"answers\":\"[{\\\"questionId\\\":\\\"1\\\",\\\"answer\\\":[\\\"红\\\"]},"
                + "{\\\"questionId\\\":\\\"2\\\",\\\"answer\\\":[\\\"很好\\\"]},"
                + "{\\\"questionId\\\":\\\"3\\\",\\\"answer\\\":[\\\"读书\\\",\\\"游泳\\\"]}]\""));
    }

    @Test
    public void stepThreeAsksEveryQuestionOnOnePage() throws Exception {
        open(questionnaire(3, 0, q(1, "姓名", 3, ""), q(2, "电话", 4, "")));
        // Steps 3 has no back button, labels next as submit at once, and builds one content child
        // per question.
        assertEquals(View.GONE, view("wjdc_last_button").getVisibility());
        assertEquals("提交", text(view("wjdc_next_button")));
        assertEquals(2, content().getChildCount());
        view("wjdc_next_button").performClick();
        // Each empty text question is named in its own toast, the title after 请填写, checked in
        // question order.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(0, "张三");
        view("wjdc_next_button").performClick();
        assertEquals("请填写电话", ShadowToast.getTextOfLatestToast());
        type(1, "123");

        submit("wjdc_submit3", "{\"code\":0}", "");
        assertTrue(done());
        // Steps 3 sends its answers as answers3, where steps 2 uses answers2.
        assertTrue(Stub.log(), Stub.log().contains("\"answers3\":\"[{\\\"questionId\\\":\\\"1\\\",\\\"answer\\\":[\\\"张三\\\"]},"
                + "{\\\"questionId\\\":\\\"2\\\",\\\"answer\\\":[\\\"123\\\"]}]\""));
    }

    @Test
    public void aDoneQuestionnaireShowsTheDoneView() throws Exception {
        // Status 1 shows the done view even though a question is given, and both buttons are
        // hidden.
        open(questionnaire(2, 1, q(1, "颜色", 1, "\"红\"")));
        assertTrue(done());
        assertEquals(View.GONE, view("wjdc_next_button").getVisibility());
        assertEquals(View.GONE, view("wjdc_last_button").getVisibility());
    }

    @Test
    public void rulesButtonAndIconShowTheRules() throws Exception {
        open(questionnaire(1, 0, q(1, "颜色", 1, "\"红\"")));
        // In portrait both the button and the gz icon open a separate rules dialog showing the
        // rules text, and its close dismisses it.
        assertTrue(((View) view("gz").getParent()).isShown());
        for (String id : new String[] {"wjdc_gz_button", "gz"}) {
            view(id).performClick();
            Dialog rules = ShadowDialog.getLatestDialog();
            assertNotSame(store, rules);
            assertEquals("每人一次", text(rules.findViewById(MResource.getIdByName(store.getContext(), "id", "tv_content"))));
            rules.findViewById(MResource.getIdByName(store.getContext(), "id", "close")).performClick();
            assertFalse(rules.isShowing());
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeOnlyTheRulesButtonShows() throws Exception {
        open(questionnaire(1, 0, q(1, "颜色", 1, "\"红\"")));
        assertTrue(view("wjdc_gz_button").isShown());
        assertFalse(((View) view("gz").getParent()).isShown());
    }

    @Test
    public void aRefusedSubmitToastsTheServersMessageAndStays() throws Exception {
        open(questionnaire(2, 0, q(1, "颜色", 1, "\"红\"")));
        option(0).performClick();
        // A code 1 answer toasts the server's msg and keeps the questions and the next button.
        submit("wjdc_submit2", "{\"code\":1,\"msg\":\"已提交过\"}", "已提交过");
        assertFalse(done());
        assertEquals(View.VISIBLE, view("wjdc_next_button").getVisibility());
        assertTrue(Stub.log(), Stub.log().contains("\"answers2\":\"[{\\\"questionId\\\":\\\"1\\\",\\\"answer\\\":[\\\"红\\\"]}]\""));
    }

    @Test
    public void questionsReadAgainStartUnanswered() throws Exception {
        // A chose list from an earlier answer is ignored: every option starts unchecked.
        open(questionnaire(1, 0, "{\"id\":1,\"title\":\"颜色\",\"types\":1,\"answers\":[\"红\"],\"chose\":[\"红\"]}"));
        assertFalse(checked(option(0)));
    }

    @Test
    public void aRefusedOrMissingQuestionnaireShowsNoQuestions() throws Exception {
        // A refused questionnaire toasts its msg and hides the next button.
        Stub.answer("wjdc_questions", "{\"code\":1,\"msg\":\"活动未开启\"}");
        store = new GMStoreDialog(Robolectric.buildActivity(Activity.class).setup().get());
        store.show();
        Stub.waitFor(() -> "活动未开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view("wjdc_next_button").getVisibility());
        store.dismiss();

        // With no canned answers this time, the test waits until both requests are logged.
        Stub.reset();
        store = new GMStoreDialog(Robolectric.buildActivity(Activity.class).setup().get());
        store.show();
        Stub.waitFor(() -> Stub.logged("/gm/wjdc_questions") && Stub.logged("/gm/wjdc_all_prop"));
        // The pause and idling let late callbacks reach the main looper before the checks.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        view("wjdc_gz_button").performClick();
        // With no rules loaded, the rules button opens no dialog, so the latest dialog is still
        // the store.
        assertEquals(store, ShadowDialog.getLatestDialog());
        assertEquals(0, content().getChildCount());
        assertEquals(View.GONE, view("wjdc_next_button").getVisibility());
    }
}
