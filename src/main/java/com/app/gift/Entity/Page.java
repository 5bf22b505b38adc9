package com.app.gift.Entity;

import java.util.List;

/**
 * One page of a list: nextpage is 0 on the last page.
 */
public class Page<L> {
    private int nextpage;
    private List<L> list;

    public int getNextpage() {
        return nextpage;
    }

    public List<L> getList() {
        return list;
    }
}
