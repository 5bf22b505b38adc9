/*
 * Pages through a list of items, one view per item, with each view built by the subclass's
 * createItemView. instantiateItem adds the view to the container and returns it as the page's key.
 * That is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of items; subclasses build each page's view.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context context;
    /**
     * Starts empty, so getCount is 0 until a subclass fills it.
     */
    protected List<T> items = new ArrayList<T>();

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View createItemView(ViewGroup parent, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, position);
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
}
