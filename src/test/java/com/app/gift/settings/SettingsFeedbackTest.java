/*
 * Drives the feedback and remind screens the way a user reaching them from the Mine tab would, and
 * checks the toast, the server's recorded feedback list and view visibility after each send.
 * submit fills the three fields, resets the toast record, clicks the send button and waits until
 * the progress view is gone, so each assertion reads the toast of exactly that one request. The
 * server's captcha flag is shared state, so the After hook turns it off for the next test.
 */
package com.app.gift.settings;

import static com.app.gift.settings.SettingsTest.openFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Activity.FeedBackActivity;
import com.app.gift.Activity.RemindActivity;
import com.app.gift.AppTestCase;
import com.app.gift.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GiftServer;

public class SettingsFeedbackTest extends AppTestCase {

    @After
    public void restoreServer() {
        // Without this reset, a later test against the same server would get a captcha demand it
        // never expects.
        server.captchaRequired = false;
    }

    private static void submit(FeedBackActivity feedback, String content, String contact, String captcha) throws Exception {
        ((EditText) feedback.findViewById(R.id.content_edit)).setText(content);
        ((EditText) feedback.findViewById(R.id.qq_and_phone_edit)).setText(contact);
        ((EditText) feedback.findViewById(R.id.captcha_edit)).setText(captcha);
        // Cleared here so that getTextOfLatestToast cannot return a toast left over from an
        // earlier step.
        ShadowToast.reset();
        feedback.findViewById(R.id.other).performClick();
        // A hidden progress view marks the request as finished, whether it succeeded or failed, so
        // the caller can assert right after.
        waitFor(() -> feedback.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void feedbackReachesTheServerAndClearsTheContent() throws Exception {
        FeedBackActivity feedback = openFromMine(R.id.feedback_layout, FeedBackActivity.class);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.title)).getText().toString());
        submit(feedback, "希望多些手工礼物", "13800001111", "");
        assertEquals("感谢您的意见或建议!", ShadowToast.getTextOfLatestToast());
        // Reads the last entry because the server's list still holds feedback sent by earlier
        // tests.
        assertEquals("希望多些手工礼物", server.feedback.get(server.feedback.size() - 1));
        // The content field is emptied only after a successful send.
        assertEquals("", ((EditText) feedback.findViewById(R.id.content_edit)).getText().toString());
    }

    @Test
    public void emptyContentCaptchaRefusedDeviceIdAndNoAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Denies the phone-state permission, so the whole send path below runs without access to
        // the device identity.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        FeedBackActivity feedback = openFromMine(R.id.feedback_layout, FeedBackActivity.class);
        // Baseline count: every refused or failed send below must leave the list at this size.
        int sent = server.feedback.size();
        ((EditText) feedback.findViewById(R.id.qq_and_phone_edit)).setText("13800001111");
        // Clicks directly instead of calling submit, because empty content is refused before any
        // request and progress never shows, so there is nothing to wait for.
        feedback.findViewById(R.id.other).performClick();
        assertEquals("请填写意见和联系方式！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feedback.findViewById(R.id.progress).getVisibility());

        // From here on the server demands a captcha. The first send without one must reveal the
        // captcha row with an image loaded.
        server.captchaRequired = true;
        submit(feedback, "包装再好看些", "13800001111", "");
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.captcha_layout).getVisibility());
        assertNotNull(((ImageView) feedback.findViewById(R.id.captcha)).getDrawable());
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        submit(feedback, "包装再好看些", "13800001111", "0000");
        assertEquals("验证码错误!", ShadowToast.getTextOfLatestToast());
        // A wrong captcha also clears the captcha field, so the next attempt starts empty.
        assertEquals("", ((EditText) feedback.findViewById(R.id.captcha_edit)).getText().toString());
        assertEquals(sent, server.feedback.size());
        // server.captcha holds the answer the server accepts, so this send succeeds and adds
        // exactly one entry.
        submit(feedback, "包装再好看些", "13800001111", server.captcha);
        assertEquals("感谢您的意见或建议!", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.feedback.size());

        server.stop();
        submit(feedback, "再试一次", "13800001111", "");
        // Restarted right after the failed send and before the assertions, so a failing assertion
        // cannot leave the server down for other tests.
        GiftServer.start();
        assertEquals("网络不通", ShadowToast.getTextOfLatestToast());
        // The next answer cannot be parsed, which must give the data-failure toast rather than the
        // network one.
        answerFrom(UNPARSABLE);
        submit(feedback, "再试一次", "13800001111", "");
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.feedback.size());
    }

    @Test
    public void remindPageOpensFromMine() {
        RemindActivity remind = openFromMine(R.id.remind_layout, RemindActivity.class);
        assertEquals(View.VISIBLE, remind.findViewById(R.id.other).getVisibility());
        // The empty-state text is the first child added to base_content.
        TextView page = (TextView) ((ViewGroup) remind.findViewById(R.id.base_content)).getChildAt(0);
        assertEquals("暂无提醒", page.getText().toString());
    }
}
