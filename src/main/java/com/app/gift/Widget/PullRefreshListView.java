/*
 * Adds a pull-to-refresh header row and a load-more footer row to a ListView. onTouchEvent grows
 * the header by half the finger's downward travel while the list sits at its top. On release it
 * either holds the header at threshold and calls onRefresh, or collapses it. The caller ends a
 * refresh with stopRefresh, which also clears the end-of-list state set by setFootNoMore4Text.
 * startLoadMore calls onLoadMore unless loading is off or noMore is set, and stopLoadMore puts
 * back the footer's idle text.
 */
package com.app.gift.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer.
 */
public class PullRefreshListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    /**
     * Pull distance in pixels that arms a refresh: 60dp, so 120 px at density 2.
     */
    private final int threshold;
    private IXListViewListener listener;
    private boolean refreshEnable = true, loadEnable = true, refreshing;
    boolean noMore;
    View.OnClickListener noMoreListener;
    /**
     * -1 means no pointer is down, so the first move after that counts as zero travel.
     */
    private float lastY = -1;

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // The header starts at zero height inside its wrapper, so it takes no room until pulled,
        // and it is added as not selectable.
        addHeaderView(wrap(header, 0), null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("加载更多");
        footer.setOnClickListener(new FooterClickListener(this));
        // The footer row is fixed at two thirds of threshold, which is 80 px at density 2.
        addFooterView(wrap(footer, threshold * 2 / 3), null, false);
    }

    // A hidden or zero-height child inside a wrapper keeps the row at zero height.
    private View wrap(TextView view, int height) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        return layout;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        // Negative heights clamp to 0. The label is picked from the unclamped value, and the
        // refreshing text takes precedence over both pull texts.
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
        header.setText(refreshing ? "正在刷新..." : height >= threshold ? "松开刷新" : "下拉刷新");
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the refresh; a reloaded list may have more pages again.
     */
    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
        refreshDefaultValue();
    }

    public void stopLoadMore() {
        // Leaves a no-more text in place; only the idle text is put back.
        if (!noMore) {
            footer.setText("加载更多");
        }
    }

    /**
     * Shows the footer loading and asks the listener for the next page, unless the end was reached.
     */
    public void startLoadMore() {
        if (!loadEnable || noMore) {
            return;
        }
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Shows text in the footer; with noMore set, loading stops and a footer tap goes to onClick
     * (if any) until the list is reset.
     */
    public void setFootNoMore4Text(String text, View.OnClickListener onClick, boolean noMore) {
        this.noMore = noMore;
        noMoreListener = onClick;
        footer.setText(text);
    }

    public void refreshDefaultValue() {
        noMore = false;
        noMoreListener = null;
        footer.setText("加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getRawY();
        int height = header.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is counted from the last event, not from the down. For example, a 40 px
                // move grows the header by 20.
                float dy = lastY < 0 ? 0 : y - lastY;
                lastY = y;
                // height > 0 lets an opened header shrink on an upward drag. With the header
                // closed, only a downward drag at the top is taken, so normal scrolling still
                // works.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                    setHeaderHeight(height + (int) (dy / 2));
                    // Pins the list to its first row while the header resizes, and returning true
                    // keeps ListView from scrolling on the same move.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (height > 0 && !refreshing) {
                    ev.setAction(MotionEvent.ACTION_CANCEL); // ListView saw no move: an up would click the row
                    // Without a listener the header collapses even when pulled past threshold.
                    if (height >= threshold && listener != null) {
                        refreshing = true;
                        // Holds the header at exactly threshold while refreshing. Pulls are
                        // ignored until stopRefresh clears refreshing.
                        setHeaderHeight(threshold);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
