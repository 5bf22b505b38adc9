/*
 * Builds the special tabs from a list of SpecialData.DataEntity. Each entry supplies the tab
 * title, an id and an is_raider value, and CategoryFragmentFactory.getSpecialFragment turns these,
 * with the position and type Special, into the page's fragment. The list size sets the tab count.
 */
package com.app.gift.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.CategoryFragment.CategoryType;
import com.app.gift.Entity.SpecialData;
import com.app.gift.util.Logger;

import java.util.List;

public class SpecialFragmentAdapter extends FragmentStatePagerAdapter {
    private List<SpecialData.DataEntity> specials;

    public SpecialFragmentAdapter(final FragmentManager fm, final List<SpecialData.DataEntity> specials) {
        super(fm);
        this.specials = specials;
    }

    @Override
    public Fragment getItem(final int position) {
        // The id and is_raider value are read from the same entry the tab title comes from, so
        // each page stays matched to its title.
        final String id = specials.get(position).getId();
        final int isRaider = specials.get(position).getIs_raider();
        // This runs each time the pager asks for a fragment, so it logs every id handed to the
        // factory.
        Logger.log("SpecialFragmentAdapter", "传递进去的ID:" + id);
        return CategoryFragmentFactory.getSpecialFragment(id, position, isRaider, CategoryType.Special);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return specials.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return specials.size();
    }
}
