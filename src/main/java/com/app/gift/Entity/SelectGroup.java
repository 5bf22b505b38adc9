/*
 * Keeps two separate lists from the index data in one object: the filter groups and the price
 * entries. getLists and setLists read and write selectLists, and both lists are null until set.
 */
package com.app.gift.Entity;

import java.util.List;

/**
 * @description (Entity)
 * @usage：筛选分组，把筛选数据与筛选的价格分隔放在一个对象中，每一个筛选的分组中包含一个list
 */
public class SelectGroup{
    private List<IndexData.DataEntity.SelectGroupEntity> selectLists;
    private List<IndexData.DataEntity.PriceWhereEntity> priceLists;

    public List<IndexData.DataEntity.SelectGroupEntity> getLists() {
        return selectLists;
    }

    public void setLists(List<IndexData.DataEntity.SelectGroupEntity> lists) {
        this.selectLists = lists;
    }

    public List<IndexData.DataEntity.PriceWhereEntity> getPriceLists() {
        return priceLists;
    }

    public void setPriceLists(List<IndexData.DataEntity.PriceWhereEntity> priceLists) {
        this.priceLists = priceLists;
    }
}
