/*
 * Exercises the main screen: tab switching and the category item in the home menu, the two-press
 * back exit that kills the process, the connectivity broadcast that sets picture size and network
 * type, and the push registration log. Each test builds its own MainActivity, set up and visible,
 * and idles the main looper after input so that posted work runs before the checks.
 */
package com.app.gift.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.util.DeviceInfo;
import com.app.gift.util.Logger;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class MainActivityTest extends AppTestCase {

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Exactly one of the four tab roots must be present and shown. A root not found (null) counts
     * as hidden, so tabs not yet built pass as hidden.
     */
    private static void shows(MainActivity main, int shown) {
        int[] views = {R.id.home_pager, R.id.find_fg_lv, R.id.bar_spec_tv, R.id.mine_ll_container};
        for (int view : views) assertEquals(view == shown, main.findViewById(view) != null && main.findViewById(view).isShown());
    }

    @Test
    public void tabsSwitchAndTheMenuEndOpensTheCategoryTab() throws Exception {
        final MainActivity main = main();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_group);
        shows(main, R.id.home_pager);
        // Clicking child (i+1)%4 walks tabs 1, 2, 3 and back to 0, and shown[i] is the root
        // expected after that click; for example, i=3 clicks child 0 and expects the home pager.
        int[] shown = {R.id.find_fg_lv, R.id.bar_spec_tv, R.id.mine_ll_container, R.id.home_pager};
        for (int i = 0; i < 4; i++) {
            tabs.getChildAt((i + 1) % 4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shows(main, shown[i]);
        }
        final GridView menu = (GridView) main.findViewById(R.id.grid_view);
        // The menu adapter is set from a server answer, so the test waits for it before clicking.
        waitFor(() -> menu.getAdapter() != null);
        // After the category button, the last menu item switches to tab child 2, whose root is
        // bar_spec_tv.
        main.findViewById(R.id.index_category).performClick();
        int last = menu.getAdapter().getCount() - 1;
        menu.performItemClick(null, last, last);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) tabs.getChildAt(2)).isChecked());
        shows(main, R.id.bar_spec_tv);
    }

    @Test
    public void backOnceToastsTwiceExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        // The first back only shows the exit hint. The toast reset then lets the count prove that
        // the second back shows no toast.
        back(main);
        assertEquals("再按一次退出礼物世界", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        ShadowToast.reset();
        back(main);
        assertTrue(main.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        // Destroying after the exit must kill the process, which ShadowProcess records by pid.
        controller.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private static void back(MainActivity main) {
        // A full press is DOWN then UP, and the idle runs whatever the press posted before the
        // checks.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void networkBroadcastSetsPictureSizeAndType() {
        MainActivity main = main();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On a mobile network the picture size becomes 180, the type becomes GPRS, and a
        // data-saving toast is shown.
        broadcast();
        assertEquals("180", ApiRequests.picSize);
        assertEquals("GPRS", DeviceInfo.networkType);
        assertEquals("当前为移动网络环境，已切换至省流量模式", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With background data restricted, the same mobile broadcast shows no toast.
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        broadcast();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast();
        // On Wi-Fi the picture size is empty, and with no active network the type becomes NONE.
        assertEquals("", ApiRequests.picSize);
        assertEquals("WIFI", DeviceInfo.networkType);
        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast();
        assertEquals("NONE", DeviceInfo.networkType);
    }

    private static void broadcast() {
        // Sent through the application, so any receiver the activity registered gets it on the
        // idle that follows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushRegistrationHandsItsIdToTheCallback() {
        MainActivity main = main();
        shadowOf(Looper.getMainLooper()).idle();
        // The registration id must be non-empty, and today's log must hold the first-open line
        // with that same id.
        String id = PushAgent.getInstance(main).getRegistrationId();
        assertFalse(id.isEmpty());
        assertTrue(Logger.readLog(new Date()).contains("MainActivity: 第一次打开Token----" + id));
    }
}
