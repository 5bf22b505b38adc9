/*
 * Selects the branch of the CategoryFragmentFactory getters that builds or caches fragments.
 */
package com.app.gift.CategoryFragment;

/**
 * 分类Fragment类型
 */
public enum CategoryType {
    IndexCategory,
    SexChoose,
    Collect,
    Search,
    GiftScreen,
    Special,
    Cate,
    StrategyCateDetail
}
