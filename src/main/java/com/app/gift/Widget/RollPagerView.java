/*
 * Wraps a ViewPager in a FrameLayout with a dot hint on top, and turns pages on a main-looper
 * Handler. play() clears any pending RollPlayer and reposts it after delay. RollPlayer advances a
 * page and calls play() again, so only one chain runs at a time. A touch down stops the chain, an
 * up or cancel restarts it with a full delay, and detaching from the window clears it.
 * RollPageListener passes page selections back here to move the hint's focus dot.
 */
package com.app.gift.Widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.app.gift.Widget.adapter.LoopPagerAdapter;
import com.app.gift.Widget.hintview.ColorPointHintView;

import java.lang.reflect.Field;

/**
 * A ViewPager with a page hint that advances by itself every play delay (when above 0); a touch
 * holds the play until it ends.
 */
public class RollPagerView extends FrameLayout {

    public interface onTouchListener {
        void onTouchListener(MotionEvent ev, int currentItem);
    }

    /**
     * Package-private so RollPlayer can read and change the current page.
     */
    final ViewPager pager;
    private ColorPointHintView hintView;
    /**
     * Milliseconds between turns; 0 or less keeps the pager still.
     */
    private int delay;
    private onTouchListener touchListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable player = new RollPlayer(this);

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setOnPageChangeListener(new RollPageListener(this));
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        play();
    }

    public void setAnimationDurtion(int duration) {
        try {
            // Replaces ViewPager's private mScroller field through reflection with a FixedScroller
            // built with the given duration, in place of the pager's own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new FixedScroller(getContext(), duration));
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own duration
        }
    }

    public void setHintView(ColorPointHintView hintView) {
        removeView(this.hintView);
        this.hintView = hintView;
        // It is added after the pager, so it draws above it, pinned at the bottom centre.
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Call setHintView before this: with no hint view, setHintCount does nothing and the dots are
     * never built.
     */
    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            // it sets the hint from its real count
            adapter.notifyDataSetChanged();
        } else {
            setHintCount(adapter.getCount());
        }
        play();
    }

    public void setonTouchListener(onTouchListener listener) {
        touchListener = listener;
    }

    public void setHintCount(int count) {
        if (hintView != null) {
            hintView.initView(count, pager.getCurrentItem());
        }
    }

    /**
     * With a loop adapter the position can be large, and setCurrent takes it modulo the dot count.
     * For example, position 7 with 3 dots lights dot 1.
     */
    void onPageSelected(int position) {
        if (hintView != null && hintView.getChildCount() > 0) {
            hintView.setCurrent(position);
        }
    }

    void play() {
        handler.removeCallbacks(player);
        if (delay > 0) {
            handler.postDelayed(player, delay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener sees every event, together with the page shown, before the pager
            // handles it.
            touchListener.onTouchListener(ev, pager.getCurrentItem());
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(player);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(player);
        super.onDetachedFromWindow();
    }
}
