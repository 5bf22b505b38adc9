/*
 * Lays out tag cells left to right and starts a new line when the next cell would pass the right
 * edge. addTags builds one bordered, rounded TextView per Tag and gives it a TagClickListener
 * carrying its child index. onMeasure and onLayout use the same wrap rule, so the measured height
 * fits the placed lines. gap sets the spacing between cells and lines, the cell padding and the
 * corner radius.
 */
package com.app.gift.Widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags as rounded text cells that wrap onto new lines.
 */
public class TagView extends ViewGroup {
    /**
     * 8dp in pixels.
     */
    private final int gap;
    OnTagClickListener listener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void addTags(List<Tag> tags) {
        for (Tag tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextColor(0xFF505050);
            view.setPadding(gap, gap / 2, gap, gap / 2);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(gap);
            background.setStroke(1, 0xFFCCCCCC);
            view.setBackgroundDrawable(background);
            // getChildCount() before addView is this cell's index. Later calls append and keep
            // counting: a second list of two after three tags gets 3 and 4.
            view.setOnClickListener(new TagClickListener(this, tag, getChildCount()));
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST caps a cell at the content width, and its height is left unbounded.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x > 0 keeps a cell wider than the line on the current line instead of leaving an
            // empty line. x already includes the gap after the previous cell. For example, with
            // width 300, gap 16 and cells of 120, x goes 136 then 272, and 272 + 120 passes 300,
            // so the third cell wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit for cells in the view's own coordinates. Since x starts at the left padding,
        // this matches the width used in onMeasure.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > width) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
