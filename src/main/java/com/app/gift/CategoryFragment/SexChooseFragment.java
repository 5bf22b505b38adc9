/*
 * Hosts a three-tab pager together with a styled tab strip. initView only calls initTabs, which
 * finds both views, gives the pager an adapter built from the child fragment manager and the title
 * array, applies colours and sizes to the strip, and finally binds the strip to the pager.
 * hasTitleBar returns false for this fragment.
 */
package com.app.gift.CategoryFragment;

import android.os.Bundle;

import com.app.gift.Adapter.SexChooseFragmentAdapter;
import com.app.gift.NavFragment.BaseFragment;
import com.app.gift.Other.Indicator.PagerSlidingTabStrip;
import com.app.gift.R;
import com.app.gift.Widget.MyViewPager;
import com.app.gift.util.DensityUtil;

public class SexChooseFragment extends BaseFragment {

    /**
     * This array is passed to the pager adapter, so its order matches the order of the pages.
     */
    private static final String[] tabTitles = {"全部", "男性", "女性"};
    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sex_choose2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabs();
    }
    private void initTabs() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (MyViewPager) findViewById(R.id.pager);
        // getChildFragmentManager makes the page fragments belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new SexChooseFragmentAdapter(getChildFragmentManager(),tabTitles));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.app_color));
        // Sizes given in dp are converted to pixels for the screen density; the underline height
        // of 0 is passed as is.
        tabStrip.setIndicatorHeight(DensityUtil.dipToPx(getActivity(), 2.0f));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setType(PagerSlidingTabStrip.Type.InChooseGift);
        tabStrip.setTextColor(getResources().getColor(R.color.gray_text2));
        tabStrip.setTextSize(DensityUtil.dipToPx(getActivity(), 15.0f));
        tabStrip.setDividerColor(getResources().getColor(R.color.common_divder_deep));
        tabStrip.setTabPaddingLeftRight(DensityUtil.dipToPx(getActivity(),15.0f));
        tabStrip.setShouldExpand(true);
        // Binding comes last, after the pager has its adapter and the strip is fully styled.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
