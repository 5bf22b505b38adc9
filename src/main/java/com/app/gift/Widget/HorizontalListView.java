/*
 * A custom AdapterView. onMeasure rebuilds every child from the adapter when dataChanged is set,
 * measures each at its natural width and sums contentWidth. onLayout places the children side by
 * side, shifted left by offset, and dispatchTouchEvent turns drags into offset changes and
 * relayouts. ListObserver sets dataChanged when the adapter's data change.
 */
package com.app.gift.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in a row; drags scroll it and a tap clicks the item under it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final ListObserver observer = new ListObserver(this);
    /**
     * Package-private so ListObserver can set it; the next onMeasure then rebuilds all children.
     */
    boolean dataChanged;
    /**
     * offset is the number of pixels scrolled from the left, and contentWidth is the sum of the
     * child widths from the last measure.
     */
    private int offset, contentWidth;
    private float downX, lastX;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A null adapter fails here, after the old adapter has already been unregistered.
        adapter.registerDataSetObserver(observer);
        dataChanged = true;
        requestLayout();
    }

    /**
     * There is no selection support: getSelectedView gives null and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            removeAllViewsInLayout();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // convertView is null, so each rebuild makes a new view for every item at once,
                // with no recycling.
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                // addViewInLayout adds the child without requesting another layout from inside
                // measure. Children without params get wrap width and match height.
                addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
            dataChanged = false;
        }
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // Without an exact height, children are unconstrained and the tallest sets the row height:
        // children 80 and 120 high give a row of 120.
        int childHeightSpec = exact ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The width is the spec's size in every mode, so wrap_content still takes all the space
        // offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), exact ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clamps offset to the range 0..contentWidth - width: content 900 wide in a 400 px view
        // allows 0..500, and content narrower than the view pins offset at 0.
        offset = Math.max(0, Math.min(offset, contentWidth - getWidth()));
        int left = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    // The row takes every touch itself: drags scroll, a tap clicks the item under it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns true for every event, so children never receive touches; clicks come only
        // through performItemClick below.
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises offset: going from lastX 200 to x 150 adds 50, and
                // onLayout clamps the result.
                offset += (int) (lastX - x);
                lastX = x;
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a total travel under the touch slop. Child edges already include the
                // -offset shift, so x is compared in view coordinates.
                if (Math.abs(x - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (x >= child.getLeft() && x < child.getRight()) {
                            performItemClick(child, i, adapter.getItemId(i));
                            break;
                        }
                    }
                }
                break;
        }
        return true;
    }
}
