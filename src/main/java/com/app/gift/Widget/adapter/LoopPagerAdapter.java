/*
 * Adapts a real item count to an endless pager and reports that count to a RollPagerView's hint.
 * getCount returns Integer.MAX_VALUE when there is more than one item, and instantiateItem maps
 * each page back to a real item. notifyDataSetChanged also refreshes the hint.
 */
package com.app.gift.Widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.app.gift.Widget.RollPagerView;

/**
 * Pager adapter that loops over its real items: page n shows item n % real count.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    protected abstract int getRealCount();

    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 real items, page 10 asks getView for item 1. getView must return a
        // view that has no parent yet, since it is added to the container here.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        viewPager.setHintCount(getRealCount());
    }
}
