/*
 * Holds the row list for the list adapters in this package and answers BaseAdapter's count, item
 * and id queries from it, leaving getView to each subclass. Item ids are simply row positions. The
 * load-more and refreshing flags are only stored and read back for callers, with refreshing logged
 * on both set and read.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.app.gift.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter的基类，包含一些基本的方法，也避免代码重复
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected String tag = getClass().getSimpleName();
    protected Context context;
    protected List<T> items = new ArrayList<T>();
    private boolean loadMore = false;
    private boolean refreshing = false;

    /**
     * Keeps the caller's list object itself, replacing the empty list from the field initialiser,
     * so later setItems calls clear and refill that same caller-owned list.
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Clearing runs first, so passing getItems() itself would empty the list before the copy;
        // notifyDataSetChanged then makes the attached list redraw.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        Logger.log(tag, "isRefresh:" + refreshing);
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public boolean isRefreshing() {
        Logger.log(tag, "isRefresh:" + refreshing);
        return refreshing;
    }

}
