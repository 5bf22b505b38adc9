/*
 * Tests the special-topics screen: a ViewPager of specials whose pages hold lists, some with
 * raider tabs, a grid panel for picking a special, and offline and reload handling. The helpers
 * start the screen with an id extra and wait on the looper in 100 ms steps through until. They
 * reach each page's list through the fragment that the pager adapter returns. Some tests stop and
 * restart GiftServer to make loads fail, and one sets server.extraSpecial to add a special,
 * clearing it in finally so later tests see the shipped data.
 */
package com.app.gift.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.GiftServer;

public class SpecialActivityTest extends AppTestCase {

    /**
     * Setup and visible lay out the views, which the position checks through top() depend on.
     */
    private static ActivityController<SpecialActivity> start(String id) {
        return Robolectric.buildActivity(SpecialActivity.class, new Intent().putExtra("id", id)).setup().visible();
    }

    private static SpecialActivity open(String id) throws Exception {
        SpecialActivity special = start(id).get();
        // The screen sets the pager adapter after the specials answer arrives, so until keeps
        // idling the looper until then.
        until(() -> ((ViewPager) special.findViewById(R.id.viewpager)).getAdapter() != null);
        return special;
    }

    private static ListView list(SpecialActivity special, int page) {
        ViewPager pager = (ViewPager) special.findViewById(R.id.viewpager);
        // Pages of one kind hold special_list and the others hold allgift_list, so the helper
        // falls back to the second id.
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
        ListView list = (ListView) view.findViewById(R.id.special_list);
        return list != null ? list : (ListView) view.findViewById(R.id.allgift_list);
    }

    private static void shows(View view, String text) throws Exception {
        until(() -> texts(view, new ArrayList<>()).contains(text));
    }

    static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each round advances the looper clock by 100 ms rather than only running due tasks,
            // so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * The y position in the window, used to compare whether views line up.
     */
    static int top(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    static TextView footer(ListView list) {
        // The adapter's last item is the footer, and its first child is the text that shows the
        // footer's state.
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /**
     * Each y is one touch point, 20 ms apart: the first is DOWN, the last is UP and the ones
     * between are MOVE. For example, 10, 200, 400, 600, 600 drags down 590 pixels and releases.
     */
    static void drag(ListView list, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
    }

    @Test
    public void opensOnTheGivenSpecialWithItsListsToTheEnd() throws Exception {
        SpecialActivity special = open("42");
        ViewPager pager = (ViewPager) special.findViewById(R.id.viewpager);
        // Tab titles come in server order, and special 42 is the second, so the pager must move to
        // index 1.
        assertEquals(Arrays.asList("情人节专题", "毕业季", "送爸爸", "生日礼物"), texts(special.findViewById(R.id.tabs), new ArrayList<>()));
        until(() -> pager.getCurrentItem() == 1);
        shows(list(special, 1), "便携蓝牙音箱 防水");
        shows(list(special, 1), "毕业季 送同学的小礼物");
        // On a raider page the activity's own raider tab row is shown.
        assertEquals(View.VISIBLE, special.findViewById(R.id.special_raider_layout).getVisibility());
        // one tab row: the activity's lies over the page's own
        assertEquals(top(special.findViewById(R.id.raider_tab1)), top(((View) list(special, 1).getParent()).findViewById(R.id.special_featured)));

        // Page 2 is not a raider page: the activity's row goes invisible and the list starts right
        // under special_tab_row.
        pager.setCurrentItem(2);
        shows(list(special, 2), "智能手表 心率监测");
        assertEquals(View.INVISIBLE, special.findViewById(R.id.special_raider_layout).getVisibility());
        View strip = special.findViewById(R.id.special_tab_row);
        assertEquals(top(strip) + strip.getHeight(), top(list(special, 2)));
        // Tapping the footer asks for more, and with nothing left the footer shows the
        // no-more-content text.
        footer(list(special, 2)).performClick();
        assertEquals("暂无更多内容", footer(list(special, 2)).getText().toString());
    }

    @Test
    public void giftPageFailingSurvivesAPullThenLoadsWhenShownAgain() throws Exception {
        SpecialActivity special = open("0");
        shows(list(special, 0), "199.00");
        ViewPager pager = (ViewPager) special.findViewById(R.id.viewpager);
        // With the server stopped, the load of page 2 fails and shows the network-error toast.
        server.stop();
        pager.setCurrentItem(2);
        until(() -> special.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        ListView gifts = list(special, 2);
        // A pull on the failed list must run through without error while the server is still down.
        drag(gifts, 10, 200, 400, 600, 600);
        GiftServer.start();
        // With the server back, leaving page 2 and returning makes it load when shown, filling the
        // same ListView obtained before.
        pager.setCurrentItem(3);
        shows(list(special, 3), "头戴式耳机 复古木纹");
        pager.setCurrentItem(2);
        shows(gifts, "智能手表 心率监测");
    }

    @Test
    public void raiderTabsRecolourReloadAndAreKeptPerPage() throws Exception {
        SpecialActivity special = open("0");
        shows(list(special, 0), "199.00");
        // Each tab reloads page 0 with different content, so each reload is visible; for example,
        // tab2's list shows "¥ 199.00" where tab1's shows "199.00".
        int[] tabs = {R.id.raider_tab2, R.id.raider_tab1, R.id.raider_tab3};
        String[] shown = {"¥ 199.00", "199.00", "送女友的浪漫礼物清单"};
        for (int i = 0; i < 3; i++) {
            special.findViewById(tabs[i]).performClick();
            shows(list(special, 0), shown[i]);
            highlighted(special, tabs[i]);
        }
        ViewPager pager = (ViewPager) special.findViewById(R.id.viewpager);
        // On page 1, tab1 is highlighted, but back on page 0 the earlier tab3 choice returns, so
        // the choice is kept per page.
        pager.setCurrentItem(1);
        shows(list(special, 1), "便携蓝牙音箱 防水");
        highlighted(special, R.id.raider_tab1);
        pager.setCurrentItem(0);
        until(() -> ((TextView) special.findViewById(R.id.raider_tab3)).getCurrentTextColor() == Color.parseColor("#ff4b4a"));
        highlighted(special, R.id.raider_tab3);
    }

    private static void highlighted(SpecialActivity special, int shown) {
        for (int tab : new int[]{R.id.raider_tab1, R.id.raider_tab2, R.id.raider_tab3}) {
            // Only the tab that is shown has #ff4b4a, and the other two must have #505050.
            assertEquals(Color.parseColor(tab == shown ? "#ff4b4a" : "#505050"), ((TextView) special.findViewById(tab)).getCurrentTextColor());
        }
    }

    @Test
    public void gridPanelPicksASpecialAndCloses() throws Exception {
        SpecialActivity special = open("0");
        View panel = special.findViewById(R.id.specialinfo), overlay = special.findViewById(R.id.view_overlay);
        // Tapping the top bar shows the overlay and brings the panel to top margin 0; 500 ms of
        // looper time lets that finish.
        special.findViewById(R.id.topbar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin);
        GridView grid = (GridView) special.findViewById(R.id.special_panel_grid);
        shows(grid, "生日礼物");
        // Item 3 picks the fourth special, so the pager moves to 3 and the panel goes back to a
        // negative top margin.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, ((ViewPager) special.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertTrue(((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin < 0);

        special.findViewById(R.id.topbar).performClick();
        // Tapping the overlay also closes the panel.
        overlay.performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertTrue(((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin < 0);
    }

    @Test
    public void offlineShowsNoNetworkAndReloadRetries() throws Exception {
        // With the server down from the start, the no-network view shows and the top bar is
        // hidden. Reload retries once the server is up again.
        server.stop();
        SpecialActivity special = start("0").get();
        View noNetwork = special.findViewById(R.id.no_wifi_view);
        until(() -> noNetwork.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, special.findViewById(R.id.topbar).getVisibility());
        GiftServer.start();
        special.findViewById(R.id.btn_reload).performClick();
        until(() -> ((ViewPager) special.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(View.GONE, noNetwork.getVisibility());
        shows(list(special, 0), "无线蓝牙耳机 降噪运动款");
    }

    @Test
    public void leavingBeforeTheDataAndReopeningWithMoreSpecials() throws Exception {
        // The screen is destroyed before its answers arrive, and the idle lets those late answers
        // land before the next screen opens.
        start("0").pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SpecialActivity special = open("44");
        shows(list(special, 3), "纯银项链 锁骨链");
        // extraSpecial is served as one more special with id 21, so reopening on 21 shows its list
        // at page index 4.
        JsonObject more = new JsonObject();
        more.addProperty("id", "21");
        more.addProperty("is_raider", 0);
        more.addProperty("title", "情人节精选");
        server.extraSpecial = more;
        try {
            special.finish();
            special = open("21");
            shows(list(special, 4), "复古黑胶唱片机 音箱");
        } finally {
            server.extraSpecial = null;
        }
    }
}
