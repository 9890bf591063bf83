/*
 * Drives the change-password and bind-phone dialogs over a bare Activity, with Stub answering and
 * logging each /sdk request. Each action clicks a view found by resource name. clickAndWait then
 * lets the tasks the click started finish and runs their results on the main looper, so toasts,
 * button states and dismissals can be checked at once. The answers decide each outcome:
 * change-password routes read "a" and "b", and bind-phone routes read "code" and "msg".
 */
package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import support.Stub;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Stub.reset();
        // The app id goes into code requests; the bind test finds it as "z":"app1" in the logged
        // body.
        ValnonorSDKAppService.appId = "app1";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Dialog dialog, String id) {
        return (T) dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", id));
    }

    /** Clicks, waits for the (serial) tasks to end, runs their answers. */
    private static void clickAndWait(View view) throws InterruptedException {
        view.performClick();
        // The countdown is queued on the serial executor behind the tasks the click started, so it
        // runs only after they finish. Idling the main looper then runs the results they posted,
        // such as toasts and dismissals. A wait longer than ten seconds fails the test.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private ChangePasswordDialog changeDialog(String phone) {
        ChangePasswordDialog dialog = new ChangePasswordDialog(activity);
        dialog.show();
        ((EditText) view(dialog, "et_phone")).setText(phone);
        return dialog;
    }

    @Test
    public void changePasswordGetsCodeCountsDownAndChanges() throws Exception {
        ChangePasswordDialog dialog = changeDialog("13800000000");
        Button getCode = view(dialog, "btn_get_identifycode");
        Stub.answer("smscode", "{\"a\":\"1\",\"b\":\"ok\"}");
        // An smscode answer whose "a" is "1" counts as success: a toast, the button disabled, and
        // a 60-second countdown on its text.
        clickAndWait(getCode);
        assertEquals("获取成功请查收短信", toast());
        assertFalse(getCode.isEnabled());
        assertEquals("60秒", getCode.getText().toString());
        assertTrue(Stub.log().contains("\"t\":\"5\",\"b\":\"13800000000\""));
        // Advancing the main looper's clock by 60 seconds lets the countdown end, which restores
        // the button's text and enables it again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        ((EditText) view(dialog, "et_yzm")).setText("1234");
        ((EditText) view(dialog, "et_password")).setText("newpw");
        Stub.answer("changepassword", "{\"a\":\"1\",\"b\":\"修改成功\"}");
        // With "a" = "1", the toast shows the answer's "b" text and the dialog closes.
        clickAndWait(view(dialog, "btn_in"));
        assertEquals("修改成功", toast());
        assertFalse(dialog.isShowing());
        assertTrue(Stub.log().contains("\"phone\":\"13800000000\",\"code\":\"1234\",\"password\":\"newpw\""));
    }

    @Test
    public void changePasswordChecksFieldsTogglesEyeAndCancels() throws Exception {
        ChangePasswordDialog dialog = changeDialog("");
        view(dialog, "btn_get_identifycode").performClick();
        assertEquals("请输入手机号", toast());
        View confirm = view(dialog, "btn_in");
        // The confirm checks run in the order code, new password, phone, and stop at the first
        // empty field. The empty Stub log shows that none of these clicks sent a request.
        confirm.performClick();
        assertEquals("请输入手机的验证码", toast());
        ((EditText) view(dialog, "et_yzm")).setText("1234");
        confirm.performClick();
        assertEquals("请输入新的手机密码", toast());
        EditText password = view(dialog, "et_password");
        password.setText("newpw");
        confirm.performClick();
        assertEquals("请填写手机号", toast());
        assertEquals("", Stub.log());

        ImageView eye = view(dialog, "iv_pwdishow");
        // Each tap flips the password field between visible and hidden input and swaps the eye
        // drawable to match.
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(MResource.getIdByName(activity, "drawable", "valnonor_eye_open"), shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(MResource.getIdByName(activity, "drawable", "valnonor_eye_close"), shadowOf(eye.getDrawable()).getCreatedFromResId());

        view(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changePasswordRefusedOrUnansweredKeepsTheDialog() throws Exception {
        ChangePasswordDialog dialog = changeDialog("13800000000");
        Button getCode = view(dialog, "btn_get_identifycode");
        Stub.answer("smscode", "{\"a\":\"0\",\"b\":\"发送太频繁\"}");
        clickAndWait(getCode);
        assertEquals("发送太频繁", toast());
        // A refused code request leaves the button enabled, with no countdown.
        assertTrue(getCode.isEnabled());

        ((EditText) view(dialog, "et_yzm")).setText("1234");
        ((EditText) view(dialog, "et_password")).setText("newpw");
        Stub.answer("changepassword", "{\"a\":\"0\",\"b\":\"验证码错误\"}");
        clickAndWait(view(dialog, "btn_in"));
        assertEquals("验证码错误", toast());
        assertTrue(dialog.isShowing());

        // After Stub.reset this request gets no answer. It is still logged, but it shows no toast,
        // so the count stays at the two refusals above and the dialog stays open.
        Stub.reset();
        clickAndWait(view(dialog, "btn_in"));
        assertTrue(Stub.log().contains("/sdk/changepassword"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void bindPhoneGetsCodeAndBinds() throws Exception {
        PasswordDialogBase dialog = new PasswordDialogBase(activity, "alice");
        dialog.show();
        ((EditText) view(dialog, "et_phone")).setText("13800000000");
        Stub.answer("verifycode", "{\"code\":1}");
        clickAndWait(dialog.sendCodeButton);
        assertEquals("获取验证码成功,请查看手机!", toast());
        assertFalse(dialog.sendCodeButton.isEnabled());
        assertEquals("60秒", dialog.sendCodeButton.getText().toString());
        // The log keeps one line per request, the route and then the body: phone, app id and a
        // fixed "c" of "1".
        assertTrue(Stub.log().contains("/sdk/verifycode {\"b\":\"13800000000\",\"z\":\"app1\",\"c\":\"1\"}\n"));

        ((EditText) view(dialog, "et_yzm")).setText("1234");
        Stub.answer("bindphone", "{\"code\":1}");
        clickAndWait(view(dialog, "btn_in"));
        assertEquals("绑定成功", toast());
        assertFalse(dialog.isShowing());
        assertTrue(Stub.log().contains("\"username\":\"alice\",\"phone\":\"13800000000\",\"code\":\"1234\""));
    }

    @Test
    public void bindPhoneFailuresToastTheReasonAndCancelCloses() throws Exception {
        PasswordDialogBase dialog = new PasswordDialogBase(activity, "alice");
        dialog.show();
        Stub.answer("verifycode", "{\"code\":0,\"msg\":\"手机号已绑定\"}");
        clickAndWait(dialog.sendCodeButton);
        // A "code" of 0 toasts the answer's "msg" and leaves the send button usable.
        assertEquals("手机号已绑定", toast());
        assertTrue(dialog.sendCodeButton.isEnabled());

        Stub.reset();
        // With the answers cleared, the send click ends in the toast checked next.
        clickAndWait(dialog.sendCodeButton);
        assertEquals("参数错误", toast());
        Stub.answer("bindphone", "{\"code\":0,\"msg\":\"验证码错误\"}");
        clickAndWait(view(dialog, "btn_in"));
        assertEquals("验证码错误", toast());
        assertTrue(dialog.isShowing());

        view(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());
    }
}
