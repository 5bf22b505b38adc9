/*
 * Robolectric tests for the category tab of the main screen and the category detail screens it
 * leads to, run against GiftServer. The static helpers here build activities in touch mode, find
 * the PullRefreshListView inside a fragment of a given class, tap adapter rows by absolute
 * position and send vertical drags. frame, shown, text, scrollToEnd and pull come from FindTabTest
 * through the static import. Most tests open a screen, wait with frame() leading each condition
 * until the expected rows appear, act, and then check either the views or the next Intent the
 * activity started. The offline tests stop the server, then start it again with GiftServer.start
 * before reloading.
 */
package com.app.gift;

import static com.app.gift.FindTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.gift.Activity.GiftCateDetailActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.SearchActivity;
import com.app.gift.Activity.StrategyCateDetailActivity;
import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.CategoryFragment.StrategyCateDetailAllFragment;
import com.app.gift.CategoryFragment.StrategyCateDetailChoiceFragment;
import com.app.gift.CategoryFragment.StrategyCateDetailStrategyFragment;
import com.app.gift.Widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GiftServer;

public class CateTabTest extends AppTestCase {


    /**
     * Builds, resumes and shows MainActivity, taps the third bottom tab, then drains the main
     * looper so the tab's views can be looked up before the method returns; touch mode is switched
     * on first, as in every builder here.
     */
    static MainActivity openCate() {
        new Instrumentation().setInTouchMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.third_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Uses the same touch-mode setup as openCate for any activity built from a given Intent;
     * callers pass the Intent captured by nextStarted to follow a navigation into the next screen.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        new Instrumentation().setInTouchMode(true);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * The title and id travel as string extras, e.g. openGoods("家居摆件", "29") in the tests below.
     */
    static GiftCateDetailActivity openGoods(String title, String id) {
        return open(GiftCateDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftCateDetailActivity.class).putExtra("title", title).putExtra("id", id));
    }

    /**
     * performItemClick needs the child view, and ListView children are indexed from the first
     * visible row, so position 11 with first visible position 8 uses child 3; the adapter position
     * itself is passed on unchanged and the id is always 0.
     */
    static void tapItem(AdapterView<?> view, int position) {
        view.performItemClick(view.getChildAt(position - view.getFirstVisiblePosition()), position, 0);
    }

    /**
     * Sends DOWN at fromY, MOVE at the midpoint, MOVE at toY and UP at toY, all at x 20, through
     * dispatchTouchEvent so the view's own touch handling sees the whole gesture; for 50 and 350
     * the y values are 50, 200, 350, 350. One frame then lets the scroll settle.
     */
    static void drag(View view, int fromY, int toY) {
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, i == 0 ? fromY : i == 1 ? (fromY + toY) / 2 : toY, 0));
        }
        frame();
    }

    /**
     * R.id.listView is the list id shared by the strategy category detail fragments.
     */
    static PullRefreshListView listOf(FragmentActivity activity, Class<? extends Fragment> type) {
        return listOf(activity, type, R.id.listView);
    }

    /**
     * Returns the view with the given id inside the first fragment in the support fragment manager
     * that is an instance of type, or null when no such fragment is found.
     */
    static PullRefreshListView listOf(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(id);
        return null;
    }

    /**
     * Reads the rendered text colour, which the tests use to tell which tab or category is
     * highlighted.
     */
    static int color(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Tapping the goods label moves the pager to page 1, turns that label opaque white and the
     * guide label grey; tapping guide reverses this, and the search field starts SearchActivity
     * instead of searching in place.
     */
    @Test
    public void barSwitchesPagesRestylesAndSearchFieldOpensSearch() throws Exception {
        MainActivity main = openCate();
        ViewPager pager = main.findViewById(R.id.full_vp);
        TextView guide = main.findViewById(R.id.bar_spec_tv), goods = main.findViewById(R.id.bar_goods_tv);
        assertEquals("攻略分类", guide.getText().toString());
        goods.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFFFFFFFF, goods.getCurrentTextColor());
        assertEquals(0xFF555555, guide.getCurrentTextColor());
        guide.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0xFFFFFFFF, guide.getCurrentTextColor());
        main.findViewById(R.id.bar_search_tv).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A cell in the first category grid opens StrategyCateDetailActivity, which starts on page
     * index 2 with tab3 highlighted. Each list tab is then checked in turn: the strategy list has
     * 5 rows and row 1 opens id 201, the choice list grows after a scroll to its end, and the all
     * list has 6 rows.
     */
    @Test
    public void strategyCellOpensDetailWhoseTabsLoadTheirListsAndPage() throws Exception {
        MainActivity main = openCate();
        ListView cates = main.findViewById(R.id.strategyCateListView);
        // The grid sits inside a row of the category list, so it is found through that list, and
        // its three cells only exist after layout, which is why frame() runs first in each check.
        waitFor(() -> frame() && cates.findViewById(R.id.grid_list) != null && ((AdapterView<?>) cates.findViewById(R.id.grid_list)).getChildCount() == 3);
        tapItem(cates.findViewById(R.id.grid_list), 0);
        Intent intent = nextStarted();
        assertEquals(StrategyCateDetailActivity.class.getName(), intent.getComponent().getClassName());
        StrategyCateDetailActivity detail = open(StrategyCateDetailActivity.class, intent);
        assertEquals("情人节", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.strategy_viewpager)).getCurrentItem());
        assertEquals(0xFFFF4B4A, color(detail.getWindow().getDecorView(), R.id.strategy_tab3));
        PullRefreshListView raiders = listOf(detail, StrategyCateDetailStrategyFragment.class);
        waitFor(() -> frame() && raiders.getCount() == 5);
        assertTrue(shown(raiders).contains("情人节送男友的十件礼物"));
        tapItem(raiders, 1);
        Intent page = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("201", page.getStringExtra("id"));
        detail.findViewById(R.id.strategy_tab1).performClick();
        PullRefreshListView choice = listOf(detail, StrategyCateDetailChoiceFragment.class);
        waitFor(() -> frame() && choice.getAdapter() != null);
        // rows is taken before scrolling, so the next wait only passes once a further page has
        // been appended.
        int rows = choice.getCount();
        scrollToEnd(choice);
        waitFor(() -> choice.getCount() > rows);
        assertTrue(shown(choice).contains("纪念日的仪式感"));
        detail.findViewById(R.id.strategy_tab2).performClick();
        PullRefreshListView all = listOf(detail, StrategyCateDetailAllFragment.class);
        waitFor(() -> frame() && all.getCount() == 6);
        assertEquals("复古黑胶唱片机 音箱", text(all, R.id.item_product_pair_left_title));
    }

    /**
     * The left categories and right sections follow each other both ways: tapping a left item
     * scrolls the right list, and dragging the right list back to its top moves the highlight back
     * to the first left item.
     */
    @Test
    public void giftCategoriesKeepLeftAndRightInStepAndCellOpensDetail() throws Exception {
        MainActivity main = openCate();
        main.findViewById(R.id.bar_goods_tv).performClick();
        ListView left = main.findViewById(R.id.categoryListView), right = main.findViewById(R.id.categorySectionListView);
        waitFor(() -> frame() && left.getChildCount() == 4 && right.getChildCount() > 0);
        left.getChildAt(3).performClick();
        frame();
        // The right list only has to have scrolled past its first two rows, not to an exact row.
        assertTrue(right.getFirstVisiblePosition() >= 2);
        assertEquals(0xFF3A7BD5, color(left.getChildAt(3), R.id.item_category_title));
        // Two 300 px downward drags bring the right list back to row 0, so the left highlight must
        // follow scrolling as well as taps.
        drag(right, 50, 350);
        drag(right, 50, 350);
        assertEquals(0, right.getFirstVisiblePosition());
        assertEquals(0xFF3A7BD5, color(left.getChildAt(0), R.id.item_category_title));
        assertEquals(0xFF505050, color(left.getChildAt(3), R.id.item_category_title));
        // The first cell of the first section's grid puts that category's title and id into the
        // Intent.
        tapItem(right.getChildAt(0).findViewById(R.id.item_category_grid), 0);
        Intent intent = nextStarted();
        assertEquals(GiftCateDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("音箱", intent.getStringExtra("title"));
        assertEquals("30", intent.getStringExtra("id"));
    }

    /**
     * The goods page of a category loads four rows, shows the no-more footer at its end, and
     * choosing the second sort entry reloads page one with a different first item.
     */
    @Test
    public void categoryGoodsListToTheEndAndSortReloadsPageOneInThatOrder() throws Exception {
        GiftCateDetailActivity detail = openGoods("家居摆件", "29");
        PullRefreshListView list = detail.findViewById(R.id.grid_view_recommend);
        waitFor(() -> frame() && list.getCount() == 4);
        assertEquals("家居摆件", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("护眼台灯 LED", text(list, R.id.item_product_pair_left_title));
        scrollToEnd(list);
        assertTrue(shown(list).contains("暂无更多内容"));
        detail.findViewById(R.id.ib_other).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's content view holds one entry per order in this sequence, so child 1 on the
        // next line is the second entry.
        assertEquals("[默认, 价格从低到高, 价格从高到低, 最新]", shown(popup.getContentView()).toString());
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        // This waits on the first title rather than on the row count, because the reloaded page
        // can have the same count as before.
        waitFor(() -> frame() && "定制相框 木质".equals(text(list, R.id.item_product_pair_left_title)));
        // Going back to the top lays out the first row again, so its right cell can be read.
        list.setSelection(0);
        frame();
        assertEquals("星空投影灯", text(list, R.id.item_product_pair_right_title));
    }

    /**
     * With the server stopped, the no-network view and a toast appear, and after a restart the
     * reload button fetches four rows and hides that view. A refused pull then toasts the server's
     * message, and a category with no goods shows the no-data view, which stays after a pull.
     */
    @Test
    public void categoryGoodsOfflineReloadsARefusedPullEndsAndAnEmptyFirstPageShowsNoData() throws Exception {
        touchMode();
        server.stop();
        GiftCateDetailActivity detail = openGoods("家居摆件", "29");
        View noWifi = detail.findViewById(R.id.no_wifi_view);
        waitFor(() -> noWifi.isShown());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        GiftServer.start();
        detail.findViewById(R.id.btn_reload).performClick();
        PullRefreshListView list = detail.findViewById(R.id.grid_view_recommend);
        waitFor(() -> frame() && list.getCount() == 4);
        assertFalse(noWifi.isShown());
        answerFrom(REFUSED);
        pullEnds(list);
        assertEquals("分类不存在", ShadowToast.getTextOfLatestToast());
        answerFrom(null);
        GiftCateDetailActivity empty = openGoods("空", "99");
        TextView noData = empty.findViewById(R.id.no_data_view);
        waitFor(() -> noData.isShown());
        assertEquals("没有找到相关礼物", noData.getText().toString());
        // A pull on the empty list must not hide the no-data view.
        pull(empty.findViewById(R.id.grid_view_recommend));
        frame();
        assertTrue(noData.isShown());
    }

    /**
     * With the server stopped, each of the three detail tabs shows its error reload view and
     * survives a pull; once the server is back, the strategy tab's reload button loads its five
     * rows.
     */
    @Test
    public void strategyDetailTabsOfflineSurvivePullsAndReload() throws Exception {
        server.stop();
        StrategyCateDetailActivity detail = open(StrategyCateDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StrategyCateDetailActivity.class).putExtra("title", "情人节").putExtra("id", "21"));
        // The loop below expects all three tab fragments to be attached after this tap and one
        // frame.
        detail.findViewById(R.id.strategy_tab1).performClick();
        frame();
        for (Class<? extends Fragment> type : new Class[]{StrategyCateDetailChoiceFragment.class, StrategyCateDetailAllFragment.class, StrategyCateDetailStrategyFragment.class}) {
            PullRefreshListView list = listOf(detail, type);
            // Each fragment's error view is a sibling of its list, so it is found through the
            // list's parent.
            View reload = ((View) list.getParent()).findViewById(R.id.error_reload);
            waitFor(() -> reload.isShown());
            pull(list);
            frame();
        }
        GiftServer.start();
        PullRefreshListView raiders = listOf(detail, StrategyCateDetailStrategyFragment.class);
        ((View) raiders.getParent()).findViewById(R.id.error_reload).performClick();
        waitFor(() -> frame() && raiders.getCount() == 5);
    }
}
