/*
 * Robolectric tests for SearchActivity: the hot-word and special-topic tag panels, searching by
 * button, by tag or by keyboard key, sorting, paging of the goods and strategy result tabs, and
 * the links out to other activities. openSearch waits until the hot-word panel has children, so
 * every test starts after that first load. goods and strategies find the lists inside the two
 * result fragments through CateTabTest.listOf. results waits until the goods list's first left
 * title is the expected one, which is how a new search or sort is told apart from results already
 * on screen.
 */
package com.app.gift;

import static com.app.gift.FindTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.gift.Activity.GiftScreenActivity2;
import com.app.gift.Activity.SearchActivity;
import com.app.gift.Activity.SpecialActivity;
import com.app.gift.Activity.StrategyDetailActivity;
import com.app.gift.CategoryFragment.SearchGiftFragment;
import com.app.gift.CategoryFragment.SearchStrategyFragment;
import com.app.gift.Widget.PullRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GiftServer;

public class SearchTest extends AppTestCase {


    /**
     * Hot words appearing is the readiness signal; the panel may still be missing before layout,
     * hence the null check.
     */
    static SearchActivity openSearch() throws Exception {
        new Instrumentation().setInTouchMode(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        waitFor(() -> {
            ViewGroup hot = search.findViewById(R.id.tagview_hotword);
            return hot != null && hot.getChildCount() > 0;
        });
        return search;
    }

    static PullRefreshListView goods(SearchActivity search) {
        return CateTabTest.listOf(search, SearchGiftFragment.class, R.id.search_gift_list);
    }

    /**
     * Types the keyword and taps the search button as a user would; callers read the outcome
     * through goods or results.
     */
    static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_input)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
    }

    static PullRefreshListView strategies(SearchActivity search) {
        return CateTabTest.listOf(search, SearchStrategyFragment.class, R.id.search_strategy_list);
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose text equals text exactly,
     * and returns null when none matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The wait also requires an adapter and a laid-out left title, since text would fail on a
     * missing view; firstTitle distinguishes a fresh result from the one already shown.
     */
    static PullRefreshListView results(SearchActivity search, String firstTitle) throws Exception {
        PullRefreshListView list = goods(search);
        waitFor(() -> frame() && list.getAdapter() != null && list.findViewById(R.id.left_title) != null
                && firstTitle.equals(text(list, R.id.left_title)));
        return list;
    }

    @Test
    public void openingShowsHotWordsAndSpecialTags() throws Exception {
        SearchActivity search = openSearch();
        assertEquals("[耳机, 口红, 香水, 杯子, 手表, 情人节]", shown(search.findViewById(R.id.tagview_hotword)).toString());
        assertEquals("[情人节专题, 毕业季, 送爸爸, 生日礼物]", shown(search.findViewById(R.id.tagview_special)).toString());
    }

    /**
     * An empty keyword only toasts, leaving no adapter and no result tabs. A real keyword loads 7
     * rows, a second page brings 10, and the next scroll shows the no-more footer with the last
     * goods in view.
     */
    @Test
    public void searchButtonShowsTheGoodsGridPagedToItsEndAndAnEmptyFieldOnlyToasts() throws Exception {
        SearchActivity search = openSearch();
        search(search, "");
        assertEquals("搜索的内容不能为空!", ShadowToast.getTextOfLatestToast());
        frame();
        assertNull(goods(search).getAdapter());
        assertFalse(search.findViewById(R.id.search_result_tab_container).isShown());
        search(search, "的");
        PullRefreshListView list = results(search, "无线蓝牙耳机 降噪运动款");
        assertEquals("头戴式耳机 复古木纹", text(list, R.id.right_title));
        assertEquals(7, list.getCount());
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 10);
        scrollToEnd(list);
        assertTrue(shown(list).contains("暂无更多内容"));
        assertTrue(shown(list).contains("入耳式降噪耳机"));
    }

    /**
     * A hot tag copies its word into the input and searches, and IME_ACTION_SEARCH from the
     * keyboard searches the typed text too.
     */
    @Test
    public void hotTagOrKeyboardSearchKeyFillsTheInputAndShowsResults() throws Exception {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.search_input);
        ((ViewGroup) search.findViewById(R.id.tagview_hotword)).getChildAt(1).performClick();
        assertEquals("口红", input.getText().toString());
        results(search, "口红礼盒 经典色");
        input.setText("香水");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results(search, "淡香水 花果香调");
    }

    /**
     * Child 2 of the popup is the third order; the reload changes the first left title while the
     * right title stays as shown.
     */
    @Test
    public void sortOffersTheOrdersAndReloadsInTheChosenOne() throws Exception {
        SearchActivity search = openSearch();
        search(search, "耳机");
        PullRefreshListView list = results(search, "无线蓝牙耳机 降噪运动款");
        search.findViewById(R.id.btn_sort_list).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("[默认, 价格从低到高, 价格从高到低, 最新]", shown(popup.getContentView()).toString());
        ((ViewGroup) popup.getContentView()).getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        results(search, "入耳式降噪耳机");
        assertEquals("头戴式耳机 复古木纹", text(list, R.id.right_title));
    }

    /**
     * The strategy tab first shows 12 rows. A load-more tap with the server stopped leaves the
     * load-more text in place, and after a restart a tap appends a row for 13. Row 11 then opens
     * id 213 and row 1 opens StrategyDetailActivity with id 201.
     */
    @Test
    public void strategiesPageAppendsLaterPagesAfterAFailedOneAndARowOpensItsPage() throws Exception {
        SearchActivity search = openSearch();
        search(search, "礼");
        // After the first goods result appears, the next line taps the second child of
        // tab_container's first child to switch to the strategy tab.
        results(search, "香薰蜡烛 礼盒装");
        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.tab_container)).getChildAt(0)).getChildAt(1).performClick();
        PullRefreshListView list = strategies(search);
        waitFor(() -> frame() && list.getCount() == 12);
        assertTrue(shown(list).contains("情人节送男友的十件礼物"));
        scrollToEnd(list);
        server.stop();
        withText(list, "加载更多").performClick();
        // The failed request must leave the load-more text shown, so that it can be tapped again
        // below.
        waitForQuiet(() -> frame() && withText(list, "加载更多") != null);
        GiftServer.start();
        withText(list, "加载更多").performClick();
        waitFor(() -> frame() && list.getCount() == 13);
        scrollToEnd(list);
        assertTrue(shown(list).contains("纪念日的仪式感"));
        // tapItem takes adapter positions; position 11 is on screen here because the list was
        // scrolled to its end.
        CateTabTest.tapItem(list, 11);
        assertEquals("213", nextStarted().getStringExtra("id"));
        list.setSelection(0);
        frame();
        CateTabTest.tapItem(list, 1);
        Intent page = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("201", page.getStringExtra("id"));
    }

    /**
     * Clearing the input empties the field, brings the hot-word panel back and hides the result
     * tabs.
     */
    @Test
    public void clearingTheInputBringsTheHotPanelBack() throws Exception {
        SearchActivity search = openSearch();
        search(search, "耳机");
        results(search, "无线蓝牙耳机 降噪运动款");
        assertFalse(search.findViewById(R.id.tagview_hotword).isShown());
        search.findViewById(R.id.btn_clear_input).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        assertTrue(search.findViewById(R.id.tagview_hotword).isShown());
        assertFalse(search.findViewById(R.id.search_result_tab_container).isShown());
    }

    /**
     * Special tag 1 opens SpecialActivity with id 42, and the more link starts an activity with id
     * 0.
     */
    @Test
    public void specialTagOrMoreOpensSpecialTopics() throws Exception {
        SearchActivity search = openSearch();
        ((ViewGroup) search.findViewById(R.id.tagview_special)).getChildAt(1).performClick();
        Intent special = nextStarted();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("42", special.getStringExtra("id"));
        search.findViewById(R.id.tv_more).performClick();
        assertEquals("0", nextStarted().getStringExtra("id"));
    }

    /**
     * The container view starts GiftScreenActivity2 with from_search set to true.
     */
    @Test
    public void giftFilterEntryOpensGiftFilterFromSearch() throws Exception {
        SearchActivity search = openSearch();
        search.findViewById(R.id.container).performClick();
        Intent filter = nextStarted();
        assertEquals(GiftScreenActivity2.class.getName(), filter.getComponent().getClassName());
        assertTrue(filter.getBooleanExtra("from_search", false));
    }

    /**
     * An unmatched keyword shows the no-recommendation text somewhere in the window and sets no
     * adapter on the goods list.
     */
    @Test
    public void aKeywordWithoutMatchShowsNoResult() throws Exception {
        SearchActivity search = openSearch();
        search(search, "zzz");
        waitFor(() -> shown(search.getWindow().getDecorView()).contains("暂无推荐礼物"));
        assertNull(goods(search).getAdapter());
    }
}
