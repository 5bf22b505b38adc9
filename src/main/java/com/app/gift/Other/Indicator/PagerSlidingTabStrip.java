/*
 * Builds one TextView per ViewPager page in a row, and in onDraw draws an indicator, an underline
 * and dividers under them. setViewPager installs a TabPageListener on the pager; that listener
 * writes the page and swipe fraction into this strip, scrolls the row and forwards each event to
 * the listener given through setOnPageChangeListener. TabClickListener turns a tab tap into a page
 * change. Text size, tab padding and shouldExpand only shape tabs built by a later setViewPager.
 */
package com.app.gift.Other.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One text tab per pager page with an indicator under the current tab; a tab tap selects its
 * page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * InSearch and InChooseGift draw the current tab's text in the indicator colour.
     */
    public enum Type { Default, InSearch, InChooseGift }

    /**
     * This is the scroll view's only child. Child i is the tab for page i, which onDraw,
     * scrollToTab and updateTabColors all rely on.
     */
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    /**
     * pager stays null until setViewPager runs, and updateTabColors dereferences it.
     */
    ViewPager pager;
    ViewPager.OnPageChangeListener delegate;
    /**
     * currentPosition is the page at the left of a swipe, and currentOffset is the fraction (0 up
     * to 1) moved toward the next page. TabPageListener writes both.
     */
    int currentPosition;
    float currentOffset;
    /**
     * Colours are ARGB ints. underlineHeight and dividerPadding start at 0, so no underline shows
     * until setUnderlineHeight gives it a height.
     */
    private int indicatorColor = 0xFFFF6666, indicatorHeight, underlineHeight, dividerColor = 0x1A000000, dividerPadding;
    private int tabPadding, textSize, textColor = 0xFF666666;
    private boolean shouldExpand, inSearch;
    private Type type = Type.Default;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and the indicator is drawn only in
        // onDraw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Sizes are scaled by density: at density 2.0 the indicator is 4 px high, the text 28 px
        // and the tab padding 24 px.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        textSize = (int) (14 * density);
        tabPadding = (int) (12 * density);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener set directly on the pager, so other code receives page events
        // only through this strip's setOnPageChangeListener.
        pager.setOnPageChangeListener(new TabPageListener(this));
        currentPosition = pager.getCurrentItem();
        tabs.removeAllViews();
        // The adapter must be set before this call. The tabs are built only here, so a later
        // change in the page count or titles needs another setViewPager.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setOnClickListener(new TabClickListener(this, i));
            // With shouldExpand, every tab gets width 0 and weight 1, so 4 tabs split the width
            // into equal quarters; otherwise each tab wraps its text.
            tabs.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabColors();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    void updateTabColors() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Uses the pager's current item, not currentPosition. With Type.Default, every tab
            // gets textColor.
            boolean current = i == pager.getCurrentItem() && type != Type.Default;
            ((TextView) tabs.getChildAt(i)).setTextColor(current ? indicatorColor : textColor);
        }
    }

    void scrollToTab() {
        View tab = tabs.getChildAt(currentPosition);
        if (tab != null) {
            // Centres the swiping tab. A tab at left 300 and width 100, at offset 0.5 in a 400 px
            // strip, gives 300 + 50 - 150 = 200; HorizontalScrollView clamps values past either
            // end.
            scrollTo(tab.getLeft() + (int) (currentOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        int height = getHeight();
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(currentPosition + 1);
        // Moves both edges toward the next tab by the swipe fraction: going from 0..100 toward
        // 100..250 at offset 0.4, the indicator spans 40..160.
        if (currentOffset > 0 && next != null) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        if (inSearch) {
            // Relies on setViewPager having padded each tab by the same tabPadding; changing
            // tabPadding afterwards shifts these edges.
            left += tabPadding;
            right -= tabPadding;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        // The underline is drawn after the indicator, so where the two overlap, the underline
        // colour lies over the indicator. The paint keeps this colour for the dividers.
        paint.setColor(dividerColor);
        canvas.drawRect(0, height - underlineHeight, tabs.getWidth(), height, paint);
        // N tabs give N - 1 one-pixel dividers, one at the right edge of each tab except the last.
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            float x = tabs.getChildAt(i).getRight();
            canvas.drawRect(x, dividerPadding, x + 1, height - dividerPadding, paint);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        dividerPadding = padding;
        invalidate();
    }

    /**
     * Does not invalidate; the existing tabs keep their old size until the next setViewPager.
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTabPaddingLeftRight(int padding) {
        tabPadding = padding;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    /**
     * In search the indicator spans the tab's text only.
     */
    public void setIsInSearch(boolean inSearch) {
        this.inSearch = inSearch;
    }

    /**
     * No redraw happens here; tab colours follow the new type at the next updateTabColors, which
     * runs from setViewPager or a page selection.
     */
    public void setType(Type type) {
        this.type = type;
    }
}
