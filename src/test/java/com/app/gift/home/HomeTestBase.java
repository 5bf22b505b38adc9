/*
 * Shared base for the home tests. start builds each activity with Robolectric and records its
 * controller in a static list, which closeAll empties after every test by pausing, stopping and
 * destroying each one. Time moves only through idle, which advances the paused main looper by a
 * fixed number of milliseconds. The remaining helpers find rows, pages and adapters and check
 * panel and tab state.
 */
package com.app.gift.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Activity.MainActivity;
import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.api.DBHelper;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


public abstract class HomeTestBase extends AppTestCase {
    /**
     * Static, so it is shared by every test in the JVM; only closeAll empties it.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeActivities() {
        closeAll();
    }

    static void closeAll() {
        // The list is copied and cleared before any destroy, so it is empty for the next test even
        // if one destroy throws.
        List<ActivityController<?>> open = new ArrayList<>(started);
        started.clear();
        for (ActivityController<?> controller : open) controller.pause().stop().destroy();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // visible() attaches the window so views are laid out and can receive touches.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(controller);
        return controller.get();
    }

    static MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Waits for more than three timeline rows and for the man groups to be stored in DBHelper
        // before any test proceeds.
        waitFor(() -> main.findViewById(R.id.choiceView) != null && ((PullRefreshListView) main.findViewById(R.id.choiceView)).getCount() > 3
                && DBHelper.getInstance(main).getSelectManGroups() != null);
        return main;
    }

    static void idle(long ms) {
        // Runs every main looper task that falls due within the given span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View row(AdapterView<?> list, int position) {
        list.setSelection(position);
        idle(20);
        // The child index is relative to the first visible position, because only laid-out rows
        // are children.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void scrollToEnd(AdapterView<?> list) {
        // Selects the second-to-last position, then idles so the scroll and any load it starts can
        // run.
        list.setSelection(list.getCount() - 2);
        idle(20);
    }

    static Object adapter(AdapterView<?> list) {
        Object adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter in a HeaderViewListAdapter, so the
        // wrapped one is returned for type checks.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static PullRefreshListView pageList(ViewPager pager, int page) {
        return page(pager, page).findViewById(R.id.other_list);
    }

    static View page(ViewPager pager, int page) {
        idle(20);
        // Takes the view of the fragment returned by the pager adapter's getItem for that index.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    static void openMenu(MainActivity main) {
        main.findViewById(R.id.index_category).performClick();
        idle(20);
        View menu = main.findViewById(R.id.rl_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(0, ((RelativeLayout.LayoutParams) menu.getLayoutParams()).topMargin);
    }

    static void assertClosed(View panel) {
        idle(20);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        // A closed panel is hidden and moved up by a negative top margin.
        assertTrue(((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin < 0);
    }

    static void assertHighlighted(MainActivity main, int tab) {
        idle(20);
        // Exactly the given tab must have the highlight colour, and the other two must not.
        for (int id : new int[]{R.id.tab_featured, R.id.tab_second, R.id.tab_third})
            assertEquals(id == tab, ((TextView) main.findViewById(id)).getCurrentTextColor() == Color.parseColor("#ff4b4a"));
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Collects the view's texts by walking it through the two-argument overload.
        texts(view, out);
        return out;
    }

}
