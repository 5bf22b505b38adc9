package com.app.gift.home;

import static com.app.gift.home.HomeTestBase.adapter;
import static com.app.gift.home.HomeTestBase.assertClosed;
import static com.app.gift.home.HomeTestBase.home;
import static com.app.gift.home.HomeTestBase.idle;
import static com.app.gift.home.HomeTestBase.row;
import static com.app.gift.home.HomeTestBase.start;
import static com.app.gift.home.HomeTestBase.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Activity.ChooseGiftActivity2;
import com.app.gift.Activity.CommodityDetailActivity;
import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Activity.GiveToActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.Adapter.CollectListAdapter;
import com.app.gift.Adapter.PairedGoodsAdapter;
import com.app.gift.Adapter.ScreenAdapter;
import com.app.gift.R;

import org.junit.Test;

/**
 * Gets its started-activity bookkeeping, looper idling and view-text helpers from HomeTestBase.
 */
public class GiftFilterTest extends HomeTestBase {

    /**
     * The header holds one label per filter slot (people, age, scene, price). A pick writes its
     * choice into its slot, and a lifted filter shows the slot's placeholder word again.
     */
    @Test // people, scene, age and price picks reload the list; the next/last buttons and the mask close the panel
    public void filterPicksReloadTheList() throws Exception {
        GiftScreenActivity2 filter = fromRole(0);
        AdapterView<?> list = filter.findViewById(R.id.choice_list);
        // The adapter only becomes a ScreenAdapter once the first answer is bound; adapter()
        // unwraps any header wrapper the list adds.
        waitFor(() -> adapter(list) instanceof ScreenAdapter);
        assertEquals(asList("男朋友", "年龄", "场景", "价格"), header(filter));
        assertTrue(texts(list).contains("无线蓝牙耳机 降噪运动款"));
        // Snapshot of every row of the unfiltered first page, taken through the adapter, so the
        // last assertion can compare it exactly once the age filter is lifted.
        java.util.List<String> boyfriend = rows(list);

        // Header index 0 is the people slot; openPanel has already asserted that the panel and the
        // mask are shown.
        View people = openPanel(filter, 0, R.id.layout_panel_people);
        // Group position 3 replaces the people label. pick returns only after the list has a new
        // adapter, so the text check below sees the reloaded rows.
        pick(list, people, R.id.content_list, 3);
        assertEquals(asList("女朋友", "年龄", "场景", "价格"), header(filter));
        assertTrue(texts(list).contains("毛绒玩偶 小熊"));
        // Each closing path is exercised once across the test: the next button here, the mask, and
        // the last button on the age panel.
        people.findViewById(R.id.btn_group_popup_next).performClick();
        assertClosed(people);

        View scenes = openPanel(filter, 2, R.id.layout_panel_scene);
        pick(list, scenes, R.id.grid_filter_group, 3);
        // The scene pick changes slot 2 only; the earlier people pick stays in slot 0.
        assertEquals(asList("女朋友", "年龄", "纪念日", "价格"), header(filter));
        // The item present after the people pick is gone, so the scene narrows the list on top of
        // the people filter.
        assertFalse(texts(list).contains("毛绒玩偶 小熊"));
        filter.findViewById(R.id.view_mask).performClick();
        assertClosed(scenes);

        View ages = openPanel(filter, 1, R.id.layout_panel_age);
        pick(list, ages, R.id.grid_filter_group, 2);
        assertEquals(asList("女朋友", "26-35岁", "场景", "价格"), header(filter));
        assertTrue(texts(list).contains("口红礼盒 经典色"));
        ages.findViewById(R.id.btn_filter_popup_last).performClick();
        assertClosed(ages);

        View prices = openPanel(filter, 3, R.id.layout_panel_price);
        pick(list, prices, R.id.price_grid, 1);
        // Price position 1 fills slot 3 while the people and age picks remain.
        assertEquals(asList("女朋友", "26-35岁", "场景", "100元以下"), header(filter));
        assertFalse(texts(list).contains("口红礼盒 经典色"));
        filter.findViewById(R.id.view_mask).performClick();
        assertClosed(prices);

        // A new people pick (position 5) resets the age and price slots to their placeholders, as
        // the next header shows, so a group change clears the other picks.
        pick(list, openPanel(filter, 0, R.id.layout_panel_people), R.id.content_list, 5);
        assertEquals(asList("闺蜜", "年龄", "场景", "价格"), header(filter));
        assertTrue(texts(list).contains("无线蓝牙耳机 降噪运动款"));
        filter.findViewById(R.id.view_mask).performClick();

        // after a people pick the group's ages start with 全部, which lifts the age filter
        pick(list, openPanel(filter, 0, R.id.layout_panel_people), R.id.content_list, 1);
        // The people panel must be closed through the mask before the age panel is opened.
        filter.findViewById(R.id.view_mask).performClick();
        ages = openPanel(filter, 1, R.id.layout_panel_age);
        // For this group the age grid has three cells, with the lifting entry at position 0.
        assertEquals(asList("全部", "18-25岁", "26-35岁"), texts(ages.findViewById(R.id.grid_filter_group)));
        pick(list, ages, R.id.grid_filter_group, 2);
        // The item was in the unfiltered snapshot but is missing after age pick 2, which proves
        // that the age filter reached the list.
        assertTrue(boyfriend.contains("便携蓝牙音箱 防水") && !rows(list).contains("便携蓝牙音箱 防水"));
        // Picking position 0 returns the age slot to its placeholder and reloads exactly the
        // snapshot rows.
        pick(list, ages, R.id.grid_filter_group, 0);
        assertEquals(asList("男朋友", "年龄", "场景", "价格"), header(filter));
        assertEquals(boyfriend, rows(list));
    }

    /**
     * Tab one shows the mixed choice list, tab two the paired goods and tab three the strategies.
     * The age pick made on tab one carries over to the other tabs.
     */
    @Test // the pages load ct 3 / 2 / 1 with the filter, price hides on strategies; cards and rows open their pages
    public void filterPagesOpenTheirItems() throws Exception {
        GiftScreenActivity2 filter = fromRole(1);
        AdapterView<?> choice = filter.findViewById(R.id.choice_list);
        waitFor(() -> adapter(choice) instanceof ScreenAdapter);
        // Row positions count the rows the list adds ahead of its data. Row 1 is a goods card that
        // opens goods id 111, and row 3 is a strategy card that opens strategy 202.
        row(choice, 1).findViewById(R.id.item_gift_second_picture).performClick();
        assertEquals("111", opened(CommodityDetailActivity.class).getStringExtra("id"));
        row(choice, 3).findViewById(R.id.item_gift_singleton_image).performClick();
        assertEquals("202", opened(StrategyDetailActivity.class).getStringExtra("id"));
        // Age position 2 is picked on tab one so the other two tabs can be checked for carrying
        // it.
        pick(choice, openPanel(filter, 1, R.id.layout_panel_age), R.id.grid_filter_group, 2);

        filter.findViewById(R.id.tv_tab_two).performClick();
        AdapterView<?> goods = filter.findViewById(R.id.giftListView);
        waitFor(() -> adapter(goods) instanceof PairedGoodsAdapter);
        assertEquals(asList("女朋友", "26-35岁", "场景", "价格"), header(filter));
        // Four pair rows plus the two extra rows the list adds.
        assertEquals(4 + 2, goods.getCount());
        // Row 4 is the last pair, holding only a left item; its right half is INVISIBLE, so it
        // still takes its space in the row layout.
        View last = row(goods, 4);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.item_product_pair_right_container).getVisibility());
        assertTrue(texts(last).contains("纯银项链 锁骨链"));
        last.findViewById(R.id.item_product_pair_left_img).performClick();
        assertEquals("117", opened(CommodityDetailActivity.class).getStringExtra("id"));

        filter.findViewById(R.id.tv_tab_three).performClick();
        AdapterView<?> strategies = filter.findViewById(R.id.strategy_list);
        waitFor(() -> adapter(strategies) instanceof CollectListAdapter);
        // The strategies page drops the price slot from the header but keeps the people and age
        // picks.
        assertEquals(asList("女朋友", "26-35岁", "场景"), header(filter));
        assertEquals(5 + 2, strategies.getCount());
        // The item is clicked at position 2 with id 2, so the row's listener gets the same
        // position that row() scrolled to.
        strategies.performItemClick(row(strategies, 2), 2, 2);
        assertEquals("205", opened(StrategyDetailActivity.class).getStringExtra("id"));
        filter.findViewById(R.id.tv_tab_one).performClick();
        // Returning to tab one needs a short idle before the price slot reappears in the header.
        idle(20);
        assertEquals(asList("女朋友", "26-35岁", "场景", "价格"), header(filter));
    }

    /**
     * The second figure on the sub-role screen opens the filter for the mother group, whose scene
     * pick below leaves every page with nothing found.
     */
    @Test // a filter with nothing found covers each page's rows with the empty view, where a pull is harmless; a match shows rows again
    public void emptyResultCoversTheOldRowsAndIgnoresPull() throws Exception {
        GiftScreenActivity2 filter = fromGiveTo(home(), R.id.give_to_character_2);
        assertEquals(asList("妈妈", "年龄", "场景", "价格"), header(filter));
        // Each triple is a tab id, its list id and the id of the view that covers that list when
        // empty. The goods page uses its own empty view; the other two share a container id.
        int[][] pages = {{R.id.tv_tab_one, R.id.choice_list, R.id.fragment_container}, {R.id.tv_tab_two, R.id.giftListView, R.id.emptyView},
                {R.id.tv_tab_three, R.id.strategy_list, R.id.fragment_container}};
        for (int[] page : pages) {
            filter.findViewById(page[0]).performClick();
            AdapterView<?> list = filter.findViewById(page[1]);
            // A count above 2 means at least one data row beyond the two extra rows.
            waitFor(() -> list.getCount() > 2);
            // Before any filter, a tap at row 1 opens a page, which gives the baseline the empty
            // case is compared against.
            assertTrue(tapOpens(filter, row(list, 1)));
        }
        filter.findViewById(R.id.tv_tab_one).performClick();
        AdapterView<?> choice = filter.findViewById(R.id.choice_list);
        pick(choice, openPanel(filter, 1, R.id.layout_panel_age), R.id.grid_filter_group, 2);
        // Passing null makes pick only idle instead of waiting for a new adapter.
        pick(null, openPanel(filter, 2, R.id.layout_panel_scene), R.id.grid_filter_group, 3);
        for (int[] page : pages) {
            filter.findViewById(page[0]).performClick();
            AdapterView<?> list = filter.findViewById(page[1]);
            // The empty view is looked up in the list's parent, so it is the sibling laid over
            // that list.
            View empty = ((View) list.getParent()).findViewById(page[2]);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            // A pull on the covered list must leave the empty view with its text; waitForQuiet
            // waits for that text to appear.
            pull(list);
            waitForQuiet(() -> texts(empty).contains(filter.getString(R.string.recgift_empty)));
            // An opaque background keeps the old rows beneath from showing through.
            assertEquals(PixelFormat.OPAQUE, empty.getBackground().getOpacity());
            // The same tap now lands on the empty view, so no page opens.
            assertFalse(tapOpens(filter, row(list, 1)));
        }
        AdapterView<?> strategies = filter.findViewById(R.id.strategy_list);
        // Age position 0 lifts the age filter, so strategies match again and the cover goes
        // INVISIBLE.
        pick(strategies, openPanel(filter, 1, R.id.layout_panel_age), R.id.grid_filter_group, 0);
        assertEquals(View.INVISIBLE, ((View) strategies.getParent()).findViewById(R.id.fragment_container).getVisibility());
        assertTrue(texts(strategies).contains("母亲节 给妈妈的贴心礼物"));
    }

    /** A tap on the screen a quarter across the view, halfway down: did it open a page? */
    static boolean tapOpens(GiftScreenActivity2 filter, View view) {
        // Idles 500 ms so that pending loads and the tab switch can finish before the tap position
        // is measured.
        idle(500);
        // Two scroll steps let the pager settle, so the page being tested sits where the tap will
        // land.
        for (int frame = 0; frame < 2; frame++) ((android.support.v4.view.ViewPager) filter.findViewById(R.id.vp_content)).computeScroll();
        int[] xy = new int[2];
        // Window coordinates are used because the events go to the decor view, which reads them in
        // window space.
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 4f, y = xy[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View screen = filter.getWindow().getDecorView();
        // A DOWN and then an UP 50 ms later at the same point make a tap. It is sent to the decor
        // view, so whichever view lies on top at that point gets it, and a covering empty view
        // blocks the row beneath.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
        // A page opened exactly when some activity start was recorded during the tap.
        return nextStarted() != null;
    }

    /**
     * The link's index=2 fills the scene slot, so the people slot keeps its placeholder while the
     * list is already narrowed to the link's scene.
     */
    @Test // opened from a goods page's gift:// links and from search; the people highlight follows the group
    public void filterOpensFromLinksAndSearch() throws Exception {
        MainActivity main = home();
        // A filter opened from role 1 comes first, and the goods page is opened afterwards from
        // the home timeline.
        filter(roleIntent(main, 1));
        CommodityDetailActivity goods = start(CommodityDetailActivity.class, cardIntent(main));
        WebView web = goods.findViewById(R.id.web_view);
        // The link is passed straight to the page's WebViewClient as if the web view were loading
        // it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gift://tag?index=2&id=3");
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        GiftScreenActivity2 scene = filter(nextStarted());
        assertEquals(asList("对象", "年龄", "纪念日", "价格"), header(scene));
        AdapterView<?> list = scene.findViewById(R.id.choice_list);
        awaitShown(list, "口红礼盒 经典色");
        assertFalse(texts(list).contains("无线蓝牙耳机 降噪运动款"));
        View people = openPanel(scene, 0, R.id.layout_panel_people);
        AdapterView<?> groups = people.findViewById(R.id.content_list);
        // The first group cell carries the selected colour and the fourth does not, so the
        // highlight follows the group the filter was opened with.
        int selected = scene.getResources().getColor(R.color.selected_text);
        assertEquals(selected, ((TextView) groups.getChildAt(0).findViewById(R.id.tv_select)).getCurrentTextColor());
        assertTrue(selected != ((TextView) groups.getChildAt(3).findViewById(R.id.tv_select)).getCurrentTextColor());

        // A search launch sends an empty people name, id 0 and the from_search flag; the header
        // then has no people slot, leaving three labels.
        Intent search = new Intent(main, GiftScreenActivity2.class);
        search.putExtra("people", "");
        search.putExtra("people_id", 0);
        search.putExtra("from_search", true);
        GiftScreenActivity2 all = filter(search);
        AdapterView<?> allList = all.findViewById(R.id.choice_list);
        awaitShown(allList, "无线蓝牙耳机 降噪运动款");
        assertEquals(asList("年龄", "场景", "价格"), header(all));
    }

    @Test // choose gift: all / man / woman tabs open the filter for the tapped group, a man group too
    public void chooseGiftOpensTheFilterForAGroup() throws Exception {
        MainActivity main = home();
        AdapterView<?> roles = main.findViewById(R.id.grid_index_role);
        // Role cell 4 is the "more" cell, which opens the choose-gift screen.
        roles.performItemClick(roles.getChildAt(4), 4, 4);
        ChooseGiftActivity2 choose = start(ChooseGiftActivity2.class, nextStarted());
        assertTrue(texts(choose).containsAll(asList("全部", "男性", "女性", "女朋友", "妈妈", "闺蜜", "男朋友", "爸爸")));
        android.support.v4.view.ViewPager pager = choose.findViewById(R.id.pager);
        // Page 0 holds two grids: group_grid for men's groups and grid_select_group for women's.
        AdapterView<?> men = page(pager, 0).findViewById(R.id.group_grid);
        men.performItemClick(men.getChildAt(1), 1, 1);
        Intent man = opened(GiftScreenActivity2.class);
        // A man group passes sex "man", and the filter opened for it shows that group in its
        // header.
        assertEquals("man", man.getStringExtra("sex"));
        GiftScreenActivity2 dad = filter(man);
        assertEquals(asList("爸爸", "年龄", "场景", "价格"), header(dad));
        awaitShown(dad.findViewById(R.id.choice_list), "保温杯 大容量");
        AdapterView<?> women = page(pager, 0).findViewById(R.id.grid_select_group);
        women.performItemClick(women.getChildAt(2), 2, 2);
        Intent woman = opened(GiftScreenActivity2.class);
        // The people_id extra is sent as a String ("5"), not an int.
        assertEquals("5", woman.getStringExtra("people_id"));
        assertEquals("woman", woman.getStringExtra("sex"));
        // Page 1 of the choose-gift pager holds its own group_grid; cell 0 there is the boyfriend
        // group.
        pager.setCurrentItem(1);
        AdapterView<?> manTab = page(pager, 1).findViewById(R.id.group_grid);
        manTab.performItemClick(manTab.getChildAt(0), 0, 0);
        assertEquals("男朋友", opened(GiftScreenActivity2.class).getStringExtra("people"));
    }

    @Test // sub-role screen: the left or right figure opens the filter for its group and closes the screen
    public void giveToOpensTheFilterForEitherFigure() throws Exception {
        MainActivity main = home();
        // Each figure starts from a new sub-role screen on the same home.
        GiftScreenActivity2 dad = fromGiveTo(main, R.id.give_to_character_1);
        assertEquals(asList("爸爸", "年龄", "场景", "价格"), header(dad));
        awaitShown(dad.findViewById(R.id.choice_list), "保温杯 大容量");
        GiftScreenActivity2 mum = fromGiveTo(main, R.id.give_to_character_2);
        assertEquals(asList("妈妈", "年龄", "场景", "价格"), header(mum));
    }

    static GiftScreenActivity2 fromRole(int n) throws Exception {
        // A fresh home is loaded for every call.
        return filter(roleIntent(home(), n));
    }

    static Intent roleIntent(MainActivity main, int n) {
        // Clicks role cell n with its position as the id and returns the intent it started; the
        // caller decides whether to start it.
        AdapterView<?> roles = main.findViewById(R.id.grid_index_role);
        roles.performItemClick(roles.getChildAt(n), n, n);
        return nextStarted();
    }

    static GiftScreenActivity2 fromGiveTo(MainActivity main, int figure) throws Exception {
        // Role cell 2 has sub-roles, so it opens GiveToActivity, whose two figure titles are
        // checked before one of them is tapped.
        GiveToActivity giveTo = start(GiveToActivity.class, roleIntent(main, 2));
        assertEquals("送爸爸", ((TextView) giveTo.findViewById(R.id.give_to_character_1_title)).getText());
        assertEquals("送妈妈", ((TextView) giveTo.findViewById(R.id.give_to_character_2_title)).getText());
        giveTo.findViewById(figure).performClick();
        // The tap must finish the sub-role screen as well as start the filter.
        assertTrue(giveTo.isFinishing());
        return filter(opened(GiftScreenActivity2.class));
    }

    static GiftScreenActivity2 filter(Intent intent) {
        // A 200 ms idle gives the first request and its binding time to run.
        GiftScreenActivity2 filter = start(GiftScreenActivity2.class, intent);
        idle(200);
        return filter;
    }

    static Intent cardIntent(MainActivity main) {
        // Row 2 of the home timeline is a goods card; its first image opens the goods page.
        row(main.findViewById(R.id.choiceView), 2).findViewById(R.id.image_one).performClick();
        return nextStarted();
    }

    static Intent opened(Class<?> type) {
        Intent intent = nextStarted();
        // Fails unless the next started intent targets the given activity class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static java.util.List<String> header(GiftScreenActivity2 filter) {
        // Idles 20 ms so that a relayout of the header after a pick is applied; the labels come
        // back in slot order.
        idle(20);
        return texts(filter.findViewById(R.id.hlv));
    }

    static View openPanel(GiftScreenActivity2 filter, int header, int panelId) {
        AdapterView<?> hlv = filter.findViewById(R.id.hlv);
        hlv.performItemClick(hlv.getChildAt(header), header, header);
        idle(20);
        View panel = filter.findViewById(panelId);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A top margin of 0 means the panel has fully dropped in; assertClosed expects a negative
        // margin once it has slid back out.
        assertEquals(0, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.view_mask).getVisibility());
        return panel;
    }

    static void pick(AdapterView<?> list, View panel, int gridId, int position) throws Exception {
        // The reload is detected by the identity of the adapter object, so a reload that kept the
        // same adapter would not satisfy the wait.
        Object before = list == null ? null : list.getAdapter();
        AdapterView<?> grid = panel.findViewById(gridId);
        // Cells are clicked with position and id equal, as in every other click in these tests.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(20);
        // The idles before and after the wait let the panel's click handling run and the newly
        // bound rows lay out.
        if (list != null) waitFor(() -> list.getAdapter() != before);
        idle(20);
    }

    /** The texts of every row of the list's page, without scrolling (which would load the next). */
    static java.util.List<String> rows(AdapterView<?> list) {
        android.widget.Adapter rows = (android.widget.Adapter) adapter(list);
        java.util.List<String> out = new java.util.ArrayList<>();
        // getView(i, null, list) builds each row without attaching it, so rows off screen are
        // included.
        for (int i = 0; i < rows.getCount(); i++) out.addAll(texts(rows.getView(i, null, list)));
        return out;
    }

    static void awaitShown(AdapterView<?> list, String title) throws Exception {
        // Waits until some visible row of the list contains the given title.
        waitFor(() -> texts(list).contains(title));
    }
}
