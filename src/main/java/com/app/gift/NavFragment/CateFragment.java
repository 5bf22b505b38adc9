/*
 * Category page with two swipeable tabs and a search entry. initView links a ViewPager, backed by
 * CateFragmentAdapter with the two titles, to two tab TextViews. Tapping a tab moves the pager and
 * restyles both tabs, while swiping restyles them through onPageSelected. The search text view
 * opens SearchActivity, and hasTitleBar returns false, so the base loading view gets the larger
 * top margin.
 */
package com.app.gift.NavFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.Activity.SearchActivity;
import com.app.gift.Adapter.CateFragmentAdapter;

/**
 * @description 分类fragment，包含攻略分类与商品分类两个页面及搜索入口
 */
public class CateFragment extends BaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener {
    //攻略 商品
    private TextView guideTab,goodsTab;
    private TextView searchButton;
    private ViewPager viewPager;
    /**
     * Order matters: index 0 is the strategy page and index 1 the goods page, which matches the
     * tab ids handled in onClick and onPageSelected.
     */
    private String[] titles={"攻略分类","商品分类"};

    @Override
    protected int getLayoutId() {
        return R.layout.gift_cate_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabs();
    }

    private void initTabs() {
        viewPager=(ViewPager)findViewById(R.id.full_vp);
        guideTab=(TextView)findViewById(R.id.bar_spec_tv);
        goodsTab=(TextView)findViewById(R.id.bar_goods_tv);
        // getChildFragmentManager scopes the page fragments to this fragment rather than to the
        // activity.
        CateFragmentAdapter pagerAdapter=new CateFragmentAdapter(getChildFragmentManager(),titles);
        viewPager.setAdapter(pagerAdapter);
        searchButton=(TextView)findViewById(R.id.bar_search_tv);
        guideTab.setOnClickListener(this);
        goodsTab.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_spec_tv:
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same styles, so the styling here and in onPageSelected must stay
                // alike.
                viewPager.setCurrentItem(0);
                guideTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bar_left_bg));
                guideTab.setTextColor(getResources().getColor(R.color.color_white));
                goodsTab.setBackgroundColor(getResources().getColor(R.color.theme_bg));
                goodsTab.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case R.id.bar_goods_tv:
                viewPager.setCurrentItem(1);
                guideTab.setBackgroundColor(getResources().getColor(R.color.theme_bg));
                guideTab.setTextColor(getResources().getColor(R.color.text_gray));
                goodsTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bar_right_bg));
                goodsTab.setTextColor(getResources().getColor(R.color.color_white));
                break;
            case R.id.bar_search_tv:
                // context is the activity captured in the base onCreate.
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; a third adapter page would leave the tab styles
        // unchanged.
        switch (position){
            case 0:
                guideTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bar_left_bg));
                guideTab.setTextColor(getResources().getColor(R.color.color_white));
                goodsTab.setBackgroundColor(getResources().getColor(R.color.theme_bg));
                goodsTab.setTextColor(getResources().getColor(R.color.text_gray));
                break;
            case 1:
                guideTab.setBackgroundColor(getResources().getColor(R.color.theme_bg));
                guideTab.setTextColor(getResources().getColor(R.color.text_gray));
                goodsTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bar_right_bg));
                goodsTab.setTextColor(getResources().getColor(R.color.color_white));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
