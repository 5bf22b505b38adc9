/*
 * Robolectric tests for the home screen of MainActivity. They cover the top tabs, banner and role
 * grid, the day-grouped timeline with its paging and pulls, the category menu, the category pages
 * and their tabs, and what happens when the local GiftServer is stopped or answers are made to
 * fail. Each test loads the home through HomeTestBase.home(), drives views directly and reads
 * started intents with nextStarted(). Answers arrive through the main looper, so the assertions
 * wait with waitFor or idle rather than checking at once.
 */
package com.app.gift.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.gift.Activity.AdActivity;
import com.app.gift.Activity.ChooseGiftActivity2;
import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Activity.GiveToActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.PublicWebActivity;
import com.app.gift.Activity.SearchActivity;
import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Adapter.CollectAdapter;
import com.app.gift.Adapter.GiftScreenAdapter;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.Widget.hintview.ColorPointHintView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import server.GiftServer;

public class HomeTabTest extends HomeTestBase {

    @Test // home: tabs, banner, roles and a timeline with day headers; offline the cached home
    public void homeLoadsFromServerAndOfflineFromCache() throws Exception {
        MainActivity main = home();
        assertTrue(texts(main).containsAll(asList("精选", "创意", "数码", "家居", "美妆", "送男友", "送女友", "送长辈", "送闺蜜", "更多")));
        assertEquals(4, find(main.findViewById(R.id.banner_pager), ColorPointHintView.class).getChildCount());
        PullRefreshListView list = main.findViewById(R.id.choiceView);
        // Data rows start at list position 2; a 1 marks a row whose day header must be visible,
        // namely rows 0 and 4.
        int[] headerShown = {1, 0, 0, 0, 1, 0};
        String[] days = new String[6];
        for (int r = 0; r < 6; r++) {
            View row = row(list, r + 2);
            assertEquals("row " + r, headerShown[r] == 1, row.findViewById(R.id.left_relayout).getVisibility() == View.VISIBLE);
            days[r] = ((TextView) row.findViewById(R.id.left_info_text)).getText().toString();
        }
        // A day label begins with two digits, a dash and two digits, followed by a space and more
        // text.
        assertTrue(days[0].matches("\\d\\d-\\d\\d .+"));
        // Rows 0 and 4 belong to different days, so each of them opens a header.
        assertNotEquals(days[0], days[4]);

        // Every activity is closed and the server stopped, so the second home can only use what
        // the first run stored.
        closeAll();
        server.stop();
        MainActivity offline = home();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.tip_net_error)));
        PullRefreshListView cached = offline.findViewById(R.id.choiceView);
        assertTrue(texts(offline).containsAll(asList("精选", "美妆")));
        // The cached home has the same 9 list rows as the online first page checked in
        // timelinePagesAndReloads.
        assertEquals(9, cached.getCount());
        assertTrue(texts(row(cached, 2)).contains("无线蓝牙耳机 降噪运动款"));
    }

    @Test // offline with no cached home: the error view, whose retry loads the home
    public void offlineFirstStartShowsErrorAndRetryLoads() throws Exception {
        server.stop();
        // The home is started directly rather than through home(), because home() waits for
        // timeline rows that never arrive while the server is stopped.
        MainActivity main = start(MainActivity.class, null);
        View error = main.findViewById(R.id.rl_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        GiftServer.start();
        main.findViewById(R.id.btn_load_retry).performClick();
        waitFor(() -> texts(main).contains("送闺蜜"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test // banner target_type 1..4: goods page, strategy page, web page, ad list
    public void bannerOpensItsTarget() throws Exception {
        MainActivity main = home();
        ViewPager banner = find(main.findViewById(R.id.banner_pager), ViewPager.class);
        Class<?>[] targets = {CommodityDetailActivity.class, StrategyDetailActivity.class, PublicWebActivity.class, AdActivity.class};
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            ((View) banner.getAdapter().instantiateItem(banner, i)).performClick();
            opened[i] = nextStarted();
            assertEquals(targets[i].getName(), opened[i].getComponent().getClassName());
        }
        // Targets 1 and 2 pass an id, target 3 a title and a URL, and target 4 an id and a title.
        assertEquals("101", opened[0].getStringExtra("id"));
        assertEquals("201", opened[1].getStringExtra("id"));
        assertEquals("帮助中心", opened[2].getStringExtra("title"));
        assertTrue(opened[2].getStringExtra("url").contains("op=helpcenter"));
        assertEquals("21", opened[3].getStringExtra("id"));
        assertEquals("情人节精选", opened[3].getStringExtra("title"));
    }

    @Test // roles in one row: no children → gift filter, children → sub-role screen, "more" → choose gift
    public void roleOpensFilterSubRolesOrChooseGift() throws Exception {
        MainActivity main = home();
        AdapterView<?> roles = main.findViewById(R.id.grid_index_role);
        assertEquals(roles.getChildAt(0).getTop(), roles.getChildAt(4).getTop());
        // narrower than five natural cells (40dp of layout + a 28dp picture each): pictures shrink
        assertTrue(main.getResources().getConfiguration().screenWidthDp < 5 * 68);
        // 28 dp is converted to pixels with the display density before the comparison.
        assertTrue(roles.getChildAt(0).findViewById(R.id.role_image).getWidth() < 28 * main.getResources().getDisplayMetrics().density);
        roles.performItemClick(roles.getChildAt(1), 1, 1);
        Intent filter = nextStarted();
        assertEquals(GiftScreenActivity2.class.getName(), filter.getComponent().getClassName());
        assertEquals("女朋友", filter.getStringExtra("people"));
        // The group id travels as the String "3", while position is an int extra.
        assertEquals("3", filter.getStringExtra("people_id"));
        assertEquals(3, filter.getIntExtra("position", -1));
        roles.performItemClick(roles.getChildAt(2), 2, 2);
        Intent giveTo = nextStarted();
        assertEquals(GiveToActivity.class.getName(), giveTo.getComponent().getClassName());
        // The sub-role screen receives its groups as serialized text in gson_data.
        assertTrue(giveTo.getStringExtra("gson_data").contains("送妈妈"));
        roles.performItemClick(roles.getChildAt(4), 4, 4);
        assertEquals(ChooseGiftActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test // timeline: the end appends the next page, a pull reloads page 1, the last page ends in the footer
    public void timelinePagesAndReloads() throws Exception {
        PullRefreshListView list = home().findViewById(R.id.choiceView);
        // The first page fills 9 list rows, and reaching the end adds 7 more, giving 16.
        assertEquals(9, list.getCount());
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 16);
        // A pull replaces the list with page 1 only, back to 9 rows.
        pull(list);
        waitFor(() -> list.getCount() == 9);
        // Pages 2 to 4 each grow the count; the scroll after page 4 shows the end footer text
        // instead.
        for (int page = 2; page <= 4; page++) {
            int before = list.getCount();
            scrollToEnd(list);
            waitFor(() -> list.getCount() > before);
        }
        scrollToEnd(list);
        assertTrue(texts(list).contains("暂无更多内容"));
    }

    @Test // goods card → goods page; a fresh strategy banner loses its "new" badge when opened
    public void timelineItemsOpenTheirPages() throws Exception {
        PullRefreshListView list = home().findViewById(R.id.choiceView);
        row(list, 2).findViewById(R.id.image_two).performClick();
        Intent goods = nextStarted();
        assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("106", goods.getStringExtra("id"));
        View banner = row(list, 4);
        // single_image_one is the new badge on the strategy banner; opening the strategy hides it.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.single_image_one).getVisibility());
        banner.findViewById(R.id.single_image_two).performClick();
        Intent strategy = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("201", strategy.getStringExtra("id"));
        assertEquals(View.INVISIBLE, banner.findViewById(R.id.single_image_one).getVisibility());
        ListAdapter shown = list.getAdapter();
        // After a pull, the rebuilt row 4 still hides the badge, so the opened state outlives the
        // reload, while row 5 keeps its badge.
        pull(list);
        waitFor(() -> list.getAdapter() != shown);
        assertEquals(View.INVISIBLE, row(list, 4).findViewById(R.id.single_image_one).getVisibility());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.single_image_one).getVisibility());
    }

    @Test // category menu: a cell jumps the pager, the last cell opens the category tab, mask and holder close it
    public void categoryMenuJumpsAndCloses() throws Exception {
        MainActivity main = home();
        View menu = main.findViewById(R.id.rl_menu);
        ViewPager pager = main.findViewById(R.id.home_pager);
        AdapterView<?> cells = menu.findViewById(R.id.grid_view);
        openMenu(main);
        // The click passes a null view, and the menu's handler needs only the position.
        cells.performItemClick(null, 3, 3);
        assertEquals(3, pager.getCurrentItem());
        assertClosed(menu);
        // Each of the three close paths is tried after reopening the menu; one is given as a raw
        // id.
        for (int id : new int[]{R.id.category_mask, 0x7f0c0128, R.id.more}) {
            openMenu(main);
            menu.findViewById(id).performClick();
            assertClosed(menu);
        }
        openMenu(main);
        // Cell 5 closes the menu and checks the bottom third_tab instead of moving the pager.
        cells.performItemClick(null, 5, 5);
        assertClosed(menu);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.third_tab)).isChecked());
    }

    @Test // category pages: swiping loads ct 3, the pinned and the page's own tabs load ct 2 / 1; pull and paging
    public void categoryPagesLoadByTab() throws Exception {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.home_pager);
        pager.setCurrentItem(1);
        PullRefreshListView list = pageList(pager, 1);
        // Swiping to a category page loads its default tab.
        waitFor(() -> adapter(list) instanceof GiftScreenAdapter);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_page_hint).getVisibility());
        assertTrue(texts(list).contains("陶瓷马克杯 情侣款"));
        assertHighlighted(main, R.id.tab_featured);
        // Six data rows plus the two extra rows; one more page adds three, making 9 + 2, and then
        // the footer text appears.
        assertEquals(6 + 2, list.getCount());
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 9 + 2);
        scrollToEnd(list);
        assertTrue(texts(list).contains("暂无更多内容"));
        // The pinned tab_second changes the page's list to paired goods and moves the highlight.
        main.findViewById(R.id.tab_second).performClick();
        waitFor(() -> adapter(list) instanceof PairedGoodsAdapter);
        assertHighlighted(main, R.id.tab_second);
        View own = page(pager, 1);
        // The page's own third tab binds a CollectAdapter.
        own.findViewById(R.id.third).performClick();
        waitFor(() -> adapter(list) instanceof CollectAdapter);
        // Only the tapped own tab has the highlight colour, the same value assertHighlighted
        // checks on the pinned tabs; the others show the plain colour.
        for (int tab : new int[]{R.id.first, R.id.second, R.id.third})
            assertEquals(tab == R.id.third ? 0xffff4b4a : 0xff505050, ((TextView) own.findViewById(tab)).getCurrentTextColor());
        ListAdapter shown = list.getAdapter();
        pull(list);
        // The pull must bind a new adapter of the same kind, with four data rows.
        waitFor(() -> list.getAdapter() != shown && adapter(list) instanceof CollectAdapter);
        assertEquals(4 + 2, list.getCount());
    }

    @Test // a pull that fails or is refused ends, so the next pull is sent; an answer for a tab left since is dropped
    public void failedPullsEndAndAnAnswerForALeftTabIsDropped() throws Exception {
        touchMode();
        MainActivity main = home();
        PullRefreshListView choice = main.findViewById(R.id.choiceView);
        // Unparsable and refused answers alternate, so each failed pull must end before the next
        // one can be sent.
        for (String base : new String[]{UNPARSABLE, REFUSED, UNPARSABLE}) {
            answerFrom(base);
            pullEnds(choice);
        }
        // Passing null returns answers to the normal server.
        answerFrom(null);
        ViewPager pager = main.findViewById(R.id.home_pager);
        pager.setCurrentItem(1);
        PullRefreshListView list = pageList(pager, 1);
        waitForQuiet(() -> adapter(list) instanceof GiftScreenAdapter);
        View own = page(pager, 1);
        // Tapping the third tab and then the first leaves an answer for the third tab still
        // outstanding after the first tab has become current.
        own.findViewById(R.id.third).performClick();
        own.findViewById(R.id.first).performClick();
        waitForAnswers();
        // Main looper tasks run one at a time while the adapter kind is checked after each, so the
        // stale answer is never bound, even briefly.
        for (ShadowLooper looper = shadowOf(Looper.getMainLooper()); !looper.isIdle(); looper.runOneTask())
            assertTrue(adapter(list) instanceof GiftScreenAdapter);
        assertTrue(adapter(list) instanceof GiftScreenAdapter);
        // With the server down, two pulls in a row on the category list must each end.
        server.stop();
        pullEnds(list);
        pullEnds(list);
    }

    @Test // a page left unloaded reloads its own tab and highlights that tab
    public void unloadedPageHighlightsTheTabItLoads() throws Exception {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.home_pager);
        // The server is stopped before the swipe, so the page and its neighbour both show their
        // reload views.
        server.stop();
        pager.setCurrentItem(1);
        PullRefreshListView list = pageList(pager, 1);
        waitFor(() -> page(pager, 1).findViewById(R.id.error_reload).isShown() && page(pager, 2).findViewById(R.id.error_reload).isShown());
        GiftServer.start();
        // After the restart, the pinned tab_third loads into page 1's list as a CollectAdapter.
        main.findViewById(R.id.tab_third).performClick();
        waitFor(() -> adapter(list) instanceof CollectAdapter);
        ListAdapter clicked = list.getAdapter();
        // Moving to page 2 puts the highlight back on tab_featured and binds a new adapter to the
        // list.
        pager.setCurrentItem(2);
        assertHighlighted(main, R.id.tab_featured);
        waitFor(() -> list.getAdapter() != clicked);
        ListAdapter shown = list.getAdapter();
        pager.setCurrentItem(1);
        // Returning to page 1 must rebind a CollectAdapter and highlight tab_third, the tab that
        // page last loaded.
        waitFor(() -> list.getAdapter() != shown && adapter(list) instanceof CollectAdapter);
        assertHighlighted(main, R.id.tab_third);
    }

    @Test // the search button opens the search screen
    public void searchButtonOpensSearch() throws Exception {
        home().findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

}
