/*
 * Pages the collection tabs. The titles array sets the count and labels, and each position gets a
 * fragment from CategoryFragmentFactory with type Collect.
 */
package com.app.gift.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.CategoryFragment.CategoryType;

//收藏列表adapter
public class CollectFragmentAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    public CollectFragmentAdapter(final FragmentManager fm, final String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public Fragment getItem(final int position) {

        // The id argument is empty, so fragments are told apart only by position and type.
        return CategoryFragmentFactory.getCategoryFragment("", position, CategoryType.Collect);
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
