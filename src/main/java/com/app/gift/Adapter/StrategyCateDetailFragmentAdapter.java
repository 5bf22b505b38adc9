/*
 * Pages the tabs of one strategy category. The titles array sets the count and labels, and every
 * page is built by CategoryFragmentFactory.getSpecialFragment with the same categoryId and type
 * StrategyCateDetail.
 */
package com.app.gift.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.CategoryFragment.CategoryType;

//攻略分类adapter
public class StrategyCateDetailFragmentAdapter extends FragmentStatePagerAdapter {
    private String categoryId;
    private String[] titles;

    public StrategyCateDetailFragmentAdapter(final FragmentManager fm, final String[] titles, final String categoryId) {
        super(fm);
        this.titles = titles;
        this.categoryId = categoryId;
    }

    @Override
    public Fragment getItem(final int position) {
        // The third argument is fixed at 0, where SpecialFragmentAdapter passes an entry's
        // is_raider value. All tabs share categoryId, so only the position tells the tabs apart.
        return CategoryFragmentFactory.getSpecialFragment(categoryId, position, 0, CategoryType.StrategyCateDetail);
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
