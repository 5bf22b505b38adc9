/*
 * Covers small utility rules: saving and clearing the login in prefs, parsing JSON reply
 * envelopes, the toast helpers, the date header format and URL rewriting. Each test calls the
 * static utilities directly, with no screen involved.
 */
package com.app.gift.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.gift.AppTestCase;
import com.app.gift.Entity.GeneralData;
import com.app.gift.Entity.UserRegisterData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class FoundationRulesTest extends AppTestCase {
    /**
     * A registration reply with status 100, a token, a uid and user info, parsed into
     * UserRegisterData.
     */
    private static final String ACCOUNT = "{\"status\":100,\"msg\":\"注册成功\",\"data\":{\"token\":\"t1\",\"u\":\"10001\","
            + "\"userinfo\":{\"mobile\":\"13800000000\",\"user_source\":\"mobile\",\"is_set_pwd\":1,\"name\":\"138****0000\"}}}";

    // A parsed login is seen by UserSessionUtil; each logout name drops it and is_first_getcollect.
    @Test
    public void savedLoginIsSeenAndGoneAfterLogout() {
        UserRegisterData reply = JsonUtil.fromJson(UserRegisterData.class, ACCOUNT);
        assertEquals(100, reply.getStatus());
        // Three passes, one per clearing method: the account is saved again before each, so every
        // method starts from the same logged-in state.
        for (int i = 0; i < 3; i++) {
            UserSessionUtil.saveLocalAccount(reply.getData());
            PrefUtil.putString("login_type", "local");
            // Set by hand, so the checks after clearing can show login_type emptied and this flag
            // back at its default of true.
            PrefUtil.saveBoolean("is_first_getcollect", false);
            assertTrue(UserSessionUtil.isLoggedIn() && UserSessionUtil.isLogin() && UserSessionUtil.hasLoginSession());
            assertEquals("t1", UserSessionUtil.getToken());
            assertEquals("10001", UserSessionUtil.getUid());
            assertEquals("token=t1&u=10001", PrefUtil.getString("token_and_uid", ""));
            assertEquals("138****0000", PrefUtil.getString("local_name", ""));
            assertEquals("13800000000", PrefUtil.getString("local_mobile", ""));
            if (i == 0) UserSessionUtil.logout();
            else if (i == 1) UserSessionUtil.clearLogin();
            else UserSessionUtil.clearAccount();
            assertFalse(UserSessionUtil.isLoggedIn());
            assertEquals("", UserSessionUtil.getUid());
            assertEquals("", PrefUtil.getString("token_and_uid", ""));
            assertEquals("", PrefUtil.getString("login_type", ""));
            assertTrue(PrefUtil.getBoolean("is_first_getcollect", true));
        }
    }

    // The envelope parses into its bean; null, empty and unparsable answers give null.
    @Test
    public void jsonUtilParsesEnvelopeAndRejectsBadAnswers() {
        GeneralData data = GsonUtil.fromJson(GeneralData.class, "{\"status\":2,\"msg\":\"请先登录\",\"data\":\"\"}");
        assertEquals(2, data.getStatus());
        assertEquals("请先登录", data.getMsg());
        assertEquals("", data.getData());
        // The bad input doubles as the assertion message, so a failure names the input that was
        // not rejected.
        for (String bad : new String[]{null, "", "<html><body>502 Bad Gateway</body></html>", "{\"status\":100,\"data\":{",
                "{\"status\":\"ok\"}", "[1,2]", "{\"status\":100} trailing"}) {
            assertNull(bad, JsonUtil.fromJson(GeneralData.class, bad));
            assertNull(bad, JsonUtil.parse(UserRegisterData.class, bad));
        }
    }

    // The int forms toast the resource, raw ids as the account screens write them too; the String forms the text, blank kept.
    @Test
    public void toastUtilShowsIdsAndTexts() {
        ToastUtil.show(2131099876);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        ToastUtil.showToast(com.app.gift.R.string.phone_invalid_prompt);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ToastUtil.showText("请输入正确的手机号");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // An empty text is still shown as a toast, and it is counted among the four below.
        ToastUtil.show("");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShadowToast.shownToastCount());
    }

    // The timeline header: "MM-dd" after dropping five characters, and the weekday of local time.
    @Test
    public void dateUtilGivesDayHeaderAndWeekday() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the epoch-second value is exact.
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 23, 0);
        // DateUtil takes Unix seconds. Two hours after 23:00 falls on the next day, which tests
        // the rollover of both the date and the weekday.
        long late = c.getTimeInMillis() / 1000, nextEarly = late + 2 * 3600;
        String date = DateUtil.formatDate(late);
        assertEquals("2024-03-05", date);
        // substring(5) drops the year and its dash, leaving month-day for the header.
        assertEquals("03-05", date.substring(5));
        assertEquals("星期二", DateUtil.getWeekOfDate(late));
        assertEquals("2024-03-06", DateUtil.formatDate(nextEarly));
        assertEquals("星期三", DateUtil.getWeekOfDate(nextEarly));
        // Two days earlier must give the weekday two steps back.
        assertEquals("星期日", DateUtil.getWeekOfDate(late - 2 * 86400));
    }

    // checkUrl is idempotent; product links become the page URL with id; each decode is one pass.
    @Test
    public void densityUtilUrlRules() {
        String page = "appcdn.gift.example/?m=html5&amp;op=goods&amp;ac=detail&amp;id=g1";
        String checked = DensityUtil.checkUrl(DensityUtil.replaceUrl(page));
        assertEquals("http://appcdn.gift.example/?m=html5&op=goods&ac=detail&id=g1", checked);
        // Applying checkUrl a second time changes nothing, and an https URL is kept as is.
        assertEquals(checked, DensityUtil.checkUrl(checked));
        assertEquals("https://a.example/?x=1", DensityUtil.checkUrl("https://a.example/?x=1"));

        String link = "http://appcdn.gift.example/?m=html5&op=goods&ac=detail&good_id=g2";
        // parseUrl followed by buildParamUrl renames good_id to id and keeps the other parameters
        // in order.
        String loaded = DensityUtil.buildParamUrl(DensityUtil.parseUrl(link));
        assertEquals("http://appcdn.gift.example/?m=html5&op=goods&ac=detail&id=g2", loaded);
        assertEquals("g2", loaded.substring(loaded.indexOf("id=") + 3));

        String twice = "http%253A%252F%252Fappcdn.gift.example%252F%253Fm%253Dhtml5%2526op%253Draider%2526id%253Ds1";
        // One pass decodes one layer: each %25 becomes %, and the remaining escapes are left for
        // decodeAgain.
        String once = DensityUtil.decodeOnce(twice);
        assertEquals("http%3A%2F%2Fappcdn.gift.example%2F%3Fm%3Dhtml5%26op%3Draider%26id%3Ds1", once);
        assertEquals("http://appcdn.gift.example/?m=html5&op=raider&id=s1", DensityUtil.decodeAgain(once));
        String plain = "http://appcdn.gift.example/?m=html5&op=raider&id=s1";
        // A URL with no escapes passes through both decodes unchanged.
        assertEquals(plain, DensityUtil.decodeAgain(DensityUtil.decodeOnce(plain)));
    }
}
