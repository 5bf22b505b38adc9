/*
 * Builds the home category tabs from a list of RaidertypeEntity. Each entry supplies a tab title
 * and an id, and CategoryFragmentFactory turns the id, the position and type IndexCategory into
 * the page's fragment. The list size sets the tab count.
 */
package com.app.gift.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.CategoryFragment.CategoryType;
import com.app.gift.Entity.IndexData.DataEntity.RaidertypeEntity;

import java.util.List;

public class IndexCategoryFragmentAdapter extends FragmentStatePagerAdapter {
    private List<RaidertypeEntity> raiderTypes;

    public IndexCategoryFragmentAdapter(final FragmentManager fm, final List<RaidertypeEntity> raiderTypes) {
        super(fm);
        this.raiderTypes = raiderTypes;
    }

    //创建Fragment对象
    @Override
    public Fragment getItem(final int position) {
        // Each page gets its entity's id, so the id always stays paired with the tab title at the
        // same index.
        return CategoryFragmentFactory.getCategoryFragment(raiderTypes.get(position).getId(), position, CategoryType.IndexCategory);
    }

    //设置tab title
    @Override
    public CharSequence getPageTitle(final int position) {
        return raiderTypes.get(position).getTitle();
    }

    //设置总标签数
    @Override
    public int getCount() {
        return raiderTypes.size();
    }
}
