/*
 * Runs the account forms (register, forgotten password, bind phone and change password) end to end
 * under Robolectric against the local test server. Each test checks the toasts, whether activities
 * finish, the stored preferences and the session. Helpers from AccountTestCase type into fields
 * and pass links or form redirects of the WebView login page to the app. next() takes the next
 * started intent and opens it, and askCode() waits for the code-sent toast before it reads the
 * issued code from the server. The last two tests stop the server or switch its answers, then
 * check that the forms stay open and usable.
 */
package com.app.gift.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.gift.Activity.BindPhoneActivity;
import com.app.gift.Activity.ChangeWordActivity;
import com.app.gift.Activity.ForgetActivity;
import com.app.gift.Activity.LoginActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.RegisterActivity;
import com.app.gift.R;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.GiftServer;

public class AccountFormsTest extends AccountTestCase {

    /**
     * Returns the latest toast text that Robolectric recorded. The waitFor lambdas put the literal
     * first, so a null before any toast just reads as false.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Checks the class of the next started intent before launching it. A wrong navigation then
     * fails here with both class names, not later with a missing view.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Types the phone, asks for a code and waits for the stand-in's answer; returns the code. */
    private static String askCode(Activity a, int phone, int button, String mobile) throws Exception {
        type(a, phone, mobile);
        a.findViewById(button).performClick();
        // Waiting for the success toast means the app's code request has been answered before the
        // code is read back from the server.
        waitFor(() -> "验证码已发送".equals(toast()));
        return server.codeFor(mobile);
    }

    /** The change-password form with the current password given and "newpass1" twice. */
    private static ChangeWordActivity fill(ChangeWordActivity change, String current) {
        // Both new-password fields get the same six-character value, so only the current password
        // decides how the submit ends.
        type(change, R.id.old_password_edit, current);
        type(change, R.id.new_password_edit, "newpass1");
        type(change, R.id.renew_password_edit, "newpass1");
        return change;
    }

    @Test
    public void registerFromLoginPage() throws Exception {
        // The register link of the login page must finish the login page and start
        // RegisterActivity.
        LoginActivity login = launch(LoginActivity.class, null);
        follow(login, link(login, "注册"));
        assertTrue(login.isFinishing());
        RegisterActivity reg = next(RegisterActivity.class);
        String mobile = newMobile(), code = askCode(reg, R.id.et_phone, R.id.btn_get_code, mobile);
        TextView countdown = (TextView) reg.findViewById(R.id.et_error_text);
        // Right after the code request the countdown shows 60 or 59 seconds, depending on whether
        // a tick has already run, and the get-code button is hidden.
        assertTrue(countdown.getText().toString().matches("(59|60)秒"));
        assertEquals(View.INVISIBLE, reg.findViewById(R.id.btn_get_code).getVisibility());
        // Idling the main looper 61 seconds runs the countdown past zero, which brings the button
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.btn_get_code).getVisibility());
        type(reg, R.id.et_ver_code, code);
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_pass_confirm, "secret1");
        reg.findViewById(R.id.btn_submit).performClick();
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toast());
        // A successful registration stores a local login with the mobile and its masked name, for
        // example 13812345678 stored as 138****5678.
        assertEquals("local", PrefUtil.getString("login_type", ""));
        assertEquals(mobile, PrefUtil.getString("local_mobile", ""));
        assertEquals(nameOf(mobile), PrefUtil.getString("local_name", ""));
    }

    @Test
    public void registerMistakesPromptInTheCodesOrder() throws Exception {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        // With an empty phone field the get-code button toasts at once, before any request.
        reg.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        String ok = newMobile();
        // Each row holds phone, password, confirmation, code and the expected toast, and the rows
        // pin which check fires first. For example, the third row has a bad-prefix phone and an
        // empty code but expects the phone-format message, and the fourth shows that an empty
        // password gets the length message before the confirmation check.
        String[][] cases = {
                {"", "secret1", "secret1", "1234", "请输入手机号"},
                {"1380013", "secret1", "secret1", "1234", "请输入正确的手机号"},
                {"23800138000", "secret1", "secret1", "", "手机号格式不正确"},
                {ok, "", "secret1", "1234", "密码至少6位"},
                {ok, "secret1", "", "1234", "请再次输入密码"},
                {ok, "secret1", "secret1", "", "请输入验证码"},
                {ok, "12345", "12345", "1234", "密码至少6位"},
                {ok, "secret1", "secret2", "1234", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(reg, R.id.et_phone, c[0]);
            type(reg, R.id.et_password, c[1]);
            type(reg, R.id.et_pass_confirm, c[2]);
            type(reg, R.id.et_ver_code, c[3]);
            reg.findViewById(R.id.btn_submit).performClick();
            // The failure message carries phone and password so a failing row can be identified.
            assertEquals(c[0] + "/" + c[1], c[4], toast());
        }
        // Eight submits plus the first get-code click make nine, so every click showed exactly one
        // toast.
        assertEquals(8 + 1, ShadowToast.shownToastCount());
        assertFalse(reg.isFinishing() || UserSessionUtil.isLoggedIn());
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() throws Exception {
        String mobile = registered("oldpass1");
        LoginActivity login = launch(LoginActivity.class, null);
        follow(login, link(login, "忘记密码"));
        ForgetActivity forget = next(ForgetActivity.class);
        // The phone check on the get-code button runs before the code is requested for the real
        // mobile.
        forget.findViewById(R.id.btn_forget_password_get_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        String code = askCode(forget, R.id.et_forget_password_phone, R.id.btn_forget_password_get_code, mobile);
        type(forget, R.id.et_forget_password_code, code);
        type(forget, R.id.et_forget_password_password, "newpass1");
        type(forget, R.id.et_forget_password_password_confirm, "newpass1");
        forget.findViewById(R.id.btn_forget_password_submit).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        // After the reset the old password is refused on the page form and the new one signs in.
        follow(login, submitForm(login, mobile, "oldpass1"));
        assertEquals("密码错误", toast());
        follow(login, submitForm(login, mobile, "newpass1"));
        assertTrue(login.isFinishing() && UserSessionUtil.isLoggedIn());
    }

    @Test
    public void bindPhoneFromMineTab() throws Exception {
        // A QQ sign-in leaves the account without a mobile, so the mine-tab row opens the bind
        // form.
        signIn(null, null, "QQ登录");
        ActivityController<MainActivity> main = mineTab();
        main.get().findViewById(R.id.change_password_layout).performClick();
        // Main is paused here and resumed after binding, so the tab shows the bound mobile while
        // keeping the QQ name.
        main.pause();
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        bind.findViewById(R.id.getCodeBtn).performClick();
        assertEquals("请输入正确的手机号", toast());
        String mobile = newMobile(), code = askCode(bind, R.id.bind_phone_edit, R.id.getCodeBtn, mobile);
        type(bind, R.id.captcha_edit, code);
        type(bind, R.id.new_password_edit, "secret1");
        type(bind, R.id.renew_password_edit, "secret1");
        bind.findViewById(R.id.bindPhoneBtn).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        main.resume();
        TextView shown = (TextView) main.get().findViewById(R.id.mobile);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(mobile, shown.getText().toString());
        assertTrue(((TextView) main.get().findViewById(R.id.name)).getText().toString().startsWith("QQ用户"));
    }

    @Test
    public void changePasswordFromMineTab() throws Exception {
        String mobile = registered("oldpass1");
        signIn(mobile, "oldpass1", null);
        mineTab().get().findViewById(R.id.change_password_layout).performClick();
        ChangeWordActivity change = next(ChangeWordActivity.class);
        // An empty form asks for the current password first.
        change.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入当前密码", toast());
        fill(change, "oldpass1");
        change.findViewById(R.id.submitBtn).performClick();
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
    }

    @Test
    public void changePasswordWrongOldThenSignedInElsewhere() throws Exception {
        String mobile = registered("oldpass1");
        signIn(mobile, "oldpass1", null);
        ChangeWordActivity change = fill(launch(ChangeWordActivity.class, null), "wrong00");
        change.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        // Signs in again at the passport page from outside the app. Calling getResponseCode makes
        // the request actually run.
        open("http://passport.giftshop.example/?m=html&ac=dologin&mobile=" + mobile + "&password=oldpass1").getResponseCode();
        type(change, R.id.old_password_edit, "oldpass1");
        change.findViewById(R.id.submitBtn).performClick();
        // With the right current password now submitted, the app must end the session and start
        // LoginActivity.
        waitFor(() -> !UserSessionUtil.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unparsableAnswersLeaveTheFormsUsable() throws Exception {
        String mobile = registered("oldpass1");
        signIn(mobile, "oldpass1", null);
        ChangeWordActivity change = fill(launch(ChangeWordActivity.class, null), "oldpass1");
        RegisterActivity reg = launch(RegisterActivity.class, null);
        type(reg, R.id.et_phone, newMobile());
        type(reg, R.id.et_ver_code, "1234");
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_pass_confirm, "secret1");
        // Switches the server to answers that cannot be parsed.
        answerFrom(UNPARSABLE);
        for (Activity form : new Activity[]{change, reg}) {
            // The toast is reset so the wait for the second form cannot match the first form's
            // toast.
            ShadowToast.reset();
            form.findViewById(form == change ? R.id.submitBtn : R.id.btn_submit).performClick();
            // Both the change-password and register forms must show the generic data-failure toast
            // and stay open.
            waitFor(() -> "获取数据失败".equals(toast()));
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void offlineAnswersLeaveTheFormsUsable() throws Exception {
        ForgetActivity forget = launch(ForgetActivity.class, null);
        type(forget, R.id.et_forget_password_phone, newMobile());
        type(forget, R.id.et_forget_password_code, "123456");
        type(forget, R.id.et_forget_password_password, "newpass1");
        type(forget, R.id.et_forget_password_password_confirm, "newpass1");
        LoginActivity login = launch(LoginActivity.class, null);
        // link() fetches the login page from the server, so it must be read before the server
        // stops.
        String qq = link(login, "QQ登录");
        server.stop();
        try {
            forget.findViewById(R.id.btn_forget_password_submit).performClick();
            // String.valueOf turns a missing toast into "null", so startsWith cannot throw before
            // the first toast appears.
            waitFor(() -> String.valueOf(toast()).startsWith("error :"));
            follow(login, qq);
            waitFor(() -> "网络不通".equals(toast()));
        } finally {
            // Restarted in finally so later tests find the server even if a wait fails.
            GiftServer.start();
        }
        // Both progress views must be hidden again after the failures.
        assertEquals(View.GONE, forget.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());
        assertFalse(forget.isFinishing() || login.isFinishing() || UserSessionUtil.isLoggedIn());
    }
}
