/*
 * Covers the sign-in paths of LoginActivity: the passport web form reached from the mine tab, and
 * the WeChat, QQ and Taobao links. Each path passes a page link or form redirect to the app's
 * WebViewClient. The test then checks the toast, the stored login type and name, and the session
 * state.
 */
package com.app.gift.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.gift.Activity.LoginActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.R;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;
import com.app.gift.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTestCase {

    @Test
    public void webFormFromMineTab() throws Exception {
        String mobile = registered("secret1");
        ActivityController<MainActivity> main = mineTab();
        main.get().findViewById(R.id.login_layout).performClick();
        // The login intent is taken before main pauses, so the login activity is built from what
        // the mine tab started.
        Intent intent = nextStarted();
        main.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The WebView must load the passport login page over https.
        assertTrue(shadowOf(web(login)).getLastLoadedUrl().startsWith("https://passport.giftshop.example/?m=html&ac=login&"));
        // A wrong password toasts and keeps the page open with no session.
        follow(login, submitForm(login, mobile, "wrong00"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || UserSessionUtil.isLoggedIn());
        follow(login, submitForm(login, mobile, "secret1"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("local", PrefUtil.getString("login_type", ""));
        // Resuming main refreshes the header, which shows the masked name and hides the guest
        // hint.
        main.resume();
        TextView name = (TextView) main.get().findViewById(R.id.name);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(nameOf(mobile), name.getText().toString());
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.gust_hint).getVisibility());
    }

    @Test
    public void weChat() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The WeChat link starts WXEntryActivity instead of finishing the login page.
        follow(login.get(), link(login.get(), "微信登录"));
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The login page is paused while the WeChat entry activity runs with that intent, and it
        // finishes only after it resumes.
        login.pause();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        login.resume();
        waitFor(login.get()::isFinishing);
        assertEquals("wx", PrefUtil.getString("login_type", ""));
        assertTrue(PrefUtil.getString("local_name", "").startsWith("微信用户"));
        assertTrue(UserSessionUtil.isLoggedIn());
    }

    @Test
    public void qq() throws Exception {
        // A null mobile and password with link text make signIn follow the link instead of the
        // form.
        signIn(null, null, "QQ登录");
        assertEquals("qq", PrefUtil.getString("login_type", ""));
        assertTrue(PrefUtil.getString("local_name", "").startsWith("QQ用户"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taobao() throws Exception {
        signIn(null, null, "淘宝登录");
        assertEquals("tb", PrefUtil.getString("login_type", ""));
        assertTrue(PrefUtil.getString("local_name", "").startsWith("淘宝用户"));
        assertTrue(UserSessionUtil.isLoggedIn());
    }
}
