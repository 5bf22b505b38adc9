/*
 * Robolectric tests of single widgets away from the app screens: PullRefreshListView's pull and
 * load-more rules, ExpandAnimation's margin handling, the two OrderPopup classes, and PopupDialog.
 * Each test builds its widget on a plain Activity created per test instance. Listener calls are
 * recorded as strings in the shared calls list, and the test then checks that list, order
 * included. Touches go through dispatchTouchEvent with the current uptime, and pull spreads a drag
 * over ten moves.
 */
package com.app.gift.Widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.gift.AppTestCase;
import com.app.gift.anim.ExpandAnimation;
import com.app.gift.dialog.PopupDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WidgetRulesTest extends AppTestCase {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * Replaces the content view and drains the looper, so the view is attached and laid out before
     * any touch.
     */
    private void show(View content) {
        activity.setContentView(content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whether the view consumed the event.
     */
    private static boolean touch(View view, int action, float y) {
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        return view.dispatchTouchEvent(ev);
    }

    /**
     * Sends a DOWN at y 100, ten MOVEs each a tenth of the distance further, and an UP at 100 +
     * distance; for 400 the moves go 140, 180, up to 500, and for 40 they go 104 up to 140.
     */
    private void pull(PullRefreshListView list, int distance) {
        touch(list, MotionEvent.ACTION_DOWN, 100);
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, 100 + distance * i / 10);
        touch(list, MotionEvent.ACTION_UP, 100 + distance);
    }

    /**
     * Uses the same depth-first exact-text match as SearchTest.withText, but returns a TextView.
     */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Thirty rows that each handle their own clicks, so the pull test runs over clickable rows.
     */
    static class ClickableRows extends ArrayAdapter<String> {
        ClickableRows(Activity activity) {
            super(activity, android.R.layout.simple_list_item_1, Collections.nCopies(30, "row"));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            // The Tap writes to a new list, so row clicks never reach calls.
            row.setOnClickListener(new Tap(new ArrayList<>(), "row"));
            return row;
        }
    }

    /**
     * Records onRefresh as "refresh" and onLoadMore as "more" in the list it is given.
     */
    static class Recorder implements PullRefreshListView.IXListViewListener {
        final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onRefresh() {
            calls.add("refresh");
        }

        @Override
        public void onLoadMore() {
            calls.add("more");
        }
    }

    /**
     * Records its name in the given list on each click.
     */
    static class Tap implements View.OnClickListener {
        final List<String> calls;
        final String name;

        Tap(List<String> calls, String name) {
            this.calls = calls;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            calls.add(name);
        }
    }

    // A long pull refreshes once until stopRefresh, a short or disabled pull does not.
    @Test
    public void pullCallsOnRefresh() {
        PullRefreshListView list = new PullRefreshListView(activity, null);
        list.setAdapter(new ClickableRows(activity));
        list.setXListViewListener(new Recorder(calls));
        show(list);
        // A 40 px pull is too short to refresh.
        pull(list, 40);
        assertEquals(0, calls.size());
        pull(list, 400);
        assertEquals(Collections.singletonList("refresh"), calls);
        // While a refresh is running, another pull does not call onRefresh again until
        // stopRefresh.
        pull(list, 400);
        assertEquals(1, calls.size());
        list.stopRefresh();
        pull(list, 400);
        assertEquals(2, calls.size());
        list.stopRefresh();
        // With pull refresh disabled, even a 400 px pull adds nothing.
        list.setPullRefreshEnable(false);
        pull(list, 400);
        assertEquals(2, calls.size());
    }

    // startLoadMore and the footer load more; the no-more footer stops that until reset.
    @Test
    public void loadMoreStopsAfterNoMoreText() {
        PullRefreshListView list = new PullRefreshListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(3, "row")));
        list.setXListViewListener(new Recorder(calls));
        show(list);
        int last = list.getAdapter().getCount() - 1;
        // The list's adapter has disabled entries at both ends around the enabled data rows, and
        // last is the footer's position.
        assertTrue(!list.getAdapter().isEnabled(0) && !list.getAdapter().isEnabled(last) && list.getAdapter().isEnabled(1));
        // The footer row's first child is the TextView whose text and clicks the rest of the test
        // follows.
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(last, null, list)).getChildAt(0);
        list.startLoadMore();
        footer.performClick();
        // Both startLoadMore and a footer click reach onLoadMore, with no stopLoadMore in between.
        assertEquals(List.of("more", "more"), calls);
        // Once the no-more text is set, neither startLoadMore nor a footer click reaches the
        // listener, and stopLoadMore keeps the text.
        list.setFootNoMore4Text("暂无更多内容", null, true);
        list.startLoadMore();
        footer.performClick();
        list.stopLoadMore();
        assertEquals(2, calls.size());
        assertEquals("暂无更多内容", footer.getText().toString());
        // A listener passed along with the text takes over footer clicks.
        list.setFootNoMore4Text("点击重试", new Tap(calls, "retry"), true);
        footer.performClick();
        assertEquals("retry", calls.get(2));
        // refreshDefaultValue clears the no-more state, so startLoadMore reaches onLoadMore again.
        list.refreshDefaultValue();
        list.startLoadMore();
        assertEquals("more", calls.get(3));
        // With load-more disabled, startLoadMore is ignored and the footer is GONE.
        list.setPullLoadEnable(false);
        list.startLoadMore();
        assertEquals(4, calls.size());
        assertEquals(View.GONE, footer.getVisibility());
    }

    // The end margin holds at once, with no frame drawn; frames run from start to the same end.
    @Test
    public void expandAnimationHoldsFinalMargin() {
        LinearLayout parent = new LinearLayout(activity);
        View panel = new View(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 200);
        lp.topMargin = -200;
        parent.addView(panel, lp);
        show(parent);
        ExpandAnimation open = new ExpandAnimation(panel, -200, 0, 300);
        // Starting it on an attached view sets the end margin, 0, before any frame runs.
        panel.startAnimation(open);
        assertEquals(0, lp.topMargin);
        ExpandAnimation close = new ExpandAnimation(panel, 0, -200, 300);
        panel.startAnimation(close);
        // Hiding the panel keeps frames from running, yet the close animation's end margin of -200
        // is already in place.
        panel.setVisibility(View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-200, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).topMargin);
        ExpandAnimation again = new ExpandAnimation(panel, -200, 0, 300);
        // Frames are driven by hand: with a start time of 1000 ms, 1150 ms is halfway through the
        // 300 ms duration, so the margin lies strictly between -200 and 0, and at 1300 ms the
        // duration is over and the margin is 0; lp is the panel's own layout params.
        again.initialize(100, 200, 100, 400);
        again.setStartTime(1000);
        again.getTransformation(1150, new Transformation());
        assertTrue(lp.topMargin < 0 && lp.topMargin > -200);
        again.getTransformation(1300, new Transformation());
        assertEquals(0, lp.topMargin);
    }

    // Both sort popups show under their anchor, highlight the order and hand a tapped order on.
    @Test
    public void orderPopupsHandTheChosenOrderOn() {
        FrameLayout anchor = new FrameLayout(activity);
        show(anchor);
        com.app.gift.dialog.OrderPopup byOrder = new com.app.gift.dialog.OrderPopup(activity, anchor, activity.getWindowManager());
        byOrder.setOrderSelectListener(order -> calls.add("order" + order));
        byOrder.show();
        assertTrue(byOrder.isShowing());
        // setSelectedOrder after show recolours the entries: index 2 turns red and the others do
        // not.
        byOrder.setSelectedOrder(2);
        ViewGroup items = (ViewGroup) byOrder.getContentView();
        assertEquals(4, items.getChildCount());
        assertEquals(Color.RED, ((TextView) items.getChildAt(2)).getCurrentTextColor());
        assertNotEquals(Color.RED, ((TextView) items.getChildAt(0)).getCurrentTextColor());
        // Tapping entry 3 hands 3 to the listener, which records order3.
        items.getChildAt(3).performClick();

        com.app.gift.popup.OrderPopup bySort = new com.app.gift.popup.OrderPopup(activity, anchor, activity.getWindowManager());
        bySort.setOnSortSelectedListener(index -> calls.add("sort" + index));
        bySort.show();
        bySort.setSelectedIndex(1);
        ViewGroup sortItems = (ViewGroup) bySort.getContentView();
        assertEquals(Color.RED, ((TextView) sortItems.getChildAt(1)).getCurrentTextColor());
        sortItems.getChildAt(0).performClick();
        // Each popup reports only its own tap: order3 from the first and sort0 from the second.
        assertEquals(List.of("order3", "sort0"), calls);
        bySort.dismiss();
        // Dismissing one popup leaves the other one showing.
        assertTrue(!bySort.isShowing() && byOrder.isShowing());
    }

    // setContent shows the dialog with its texts; each button calls its own listener.
    @Test
    public void popupDialogShowsItselfAndButtonsCallListeners() {
        PopupDialog dialog = new PopupDialog(activity);
        // The last two strings are the button labels: 取消 reaches the negative listener and 更新 the
        // positive one, as the taps below show.
        dialog.setContent("1.2.0", "修复问题", "更新", "取消");
        dialog.setCancelable(true);
        dialog.setTouchOutsideCancelable(false);
        dialog.setPositiveListener(new Tap(calls, "positive"));
        dialog.setNegativeListener(new Tap(calls, "negative"));
        // getLatestDialog returns this very object even though show is never called.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(text(root, "1.2.0") != null && text(root, "修复问题") != null);
        text(root, "取消").performClick();
        text(root, "更新").performClick();
        assertEquals(List.of("negative", "positive"), calls);
        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }
}
