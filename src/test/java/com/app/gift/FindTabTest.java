/*
 * Robolectric tests for the goods list on the find tab, plus the shared helpers that the category
 * and search tests import statically. openFind opens MainActivity on its second tab and returns
 * the pull-to-refresh list. frame advances the main looper by 20 ms and returns true, so it can
 * lead a waitFor condition. scrollToEnd and pull drive the list, and shown gathers the texts under
 * a view. The tests check paging by row counts, that a pull goes back to page one, and behaviour
 * while the server is stopped.
 */
package com.app.gift;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.GiftServer;

public class FindTabTest extends AppTestCase {

    /**
     * This is the same touch-mode build as CateTabTest.openCate, but it selects the second tab;
     * the looper is drained so that find_fg_lv exists when it is returned.
     */
    static PullRefreshListView openFind() {
        new Instrumentation().setInTouchMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.second_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.find_fg_lv);
    }

    /**
     * Collects into a new list the strings that texts gathers under view; tests compare the result
     * with toString or contains.
     */
    static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * It always returns true, so it can be chained with && in a condition: the looper runs before
     * the checks to its right are read.
     */
    static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /**
     * Scrolls by half the list height until the last row is visible, capped at 60 steps so that a
     * list which keeps growing, or has zero height, still stops; 60 half-heights cover 30 screens.
     */
    static void scrollToEnd(PullRefreshListView list) {
        for (int i = 0; i < 60 && list.getLastVisiblePosition() < list.getCount() - 1; i++) list.scrollListBy(list.getHeight() / 2);
        frame();
    }

    /**
     * Jumps to the top and lets a frame pass, then feeds DOWN at 100, MOVE at 100, MOVE at 700 and
     * UP at 700 straight to onTouchEvent, a 600 px drag downward.
     */
    static void pull(PullRefreshListView list) {
        list.setSelection(0);
        frame();
        int[] ys = {100, 100, 700};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[Math.min(i, 2)], 0));
        }
    }


    /**
     * Pages arrive as 12, then 22, then 28 rows, after which the no-more footer shows; a pull goes
     * back to 12 rows, and the next scroll loads 22 again, so paging restarts from page one.
     */
    @Test
    public void findListShowsGoodsPagesToTheEndAndPullReloadsPageOne() throws Exception {
        PullRefreshListView list = openFind();
        // A row count alone is not enough; the first row's view must be laid out before its texts
        // are read.
        waitFor(() -> list.getCount() == 12 && frame() && list.findViewById(R.id.item_goods_title) != null);
        assertEquals("无线蓝牙耳机 降噪运动款", text(list, R.id.item_goods_title));
        assertEquals("通勤路上的安静时光", text(list, R.id.item_goods_reason));
        waitFor(() -> ((ImageView) list.findViewById(R.id.item_goods_picture)).getDrawable() != null);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 22);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 28);
        scrollToEnd(list);
        waitFor(() -> shown(list).contains("暂无更多内容"));
        pull(list);
        waitFor(() -> list.getCount() == 12);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 22);
    }

    /**
     * The first row's picture opens CommodityDetailActivity with that goods id.
     */
    @Test
    public void tappingAPictureOpensThatGoodsPage() throws Exception {
        PullRefreshListView list = openFind();
        waitFor(() -> list.getCount() == 12 && frame() && list.findViewById(R.id.item_goods_title) != null);
        list.findViewById(R.id.item_goods_picture).performClick();
        Intent started = nextStarted();
        assertEquals(CommodityDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("id"));
    }

    /**
     * Offline, a retry overlay and a toast appear, and after a restart retry loads 12 rows and
     * hides the overlay. A second MainActivity opened with the server stopped still shows the
     * earlier first title.
     */
    @Test
    public void offlineShowsRetryOverlayOrTheCachedList() throws Exception {
        server.stop();
        PullRefreshListView list = openFind();
        // The retry view sits two levels above the list.
        View retry = ((View) list.getParent().getParent()).findViewById(R.id.retry);
        waitFor(() -> retry.isShown());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        GiftServer.start();
        retry.performClick();
        waitFor(() -> list.getCount() == 12);
        assertFalse(retry.isShown());
        server.stop();
        PullRefreshListView cached = openFind();
        waitFor(() -> frame() && cached.findViewById(R.id.item_goods_title) != null);
        assertEquals("无线蓝牙耳机 降噪运动款", text(cached, R.id.item_goods_title));
    }
}
