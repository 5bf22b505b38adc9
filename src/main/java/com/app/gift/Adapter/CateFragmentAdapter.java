/*
 * Supplies one category fragment per title to a ViewPager. The titles array sets the page count
 * and tab labels, and CategoryFragmentFactory builds each page from its position with type Cate.
 */
package com.app.gift.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.CategoryFragment.CategoryType;

public class CateFragmentAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public CateFragmentAdapter(final FragmentManager fm, final String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(final int position) {

        // Only the position is passed, so the order of titles must match the pages the factory
        // builds for each index.
        return CategoryFragmentFactory.getCateFragment(position, CategoryType.Cate);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles[position];
    }


    @Override
    public int getCount() {
        return titles.length;
    }
}
