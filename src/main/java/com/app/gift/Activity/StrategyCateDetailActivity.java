/*
 * Shows a category's content in three swipeable pages (featured gifts, all gifts and guides), with
 * three text tabs above the pager that stay highlighted to match the current page. The category id
 * and title come from the intent; the id is passed to the page adapter along with the titles. Tab
 * taps and page swipes both end in highlightTab, so the tab colours follow the pager either way.
 */
package com.app.gift.Activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.gift.Adapter.StrategyCateDetailFragmentAdapter;
import com.app.gift.R;
import com.app.gift.util.Logger;

/**
 * 攻略分类详情页
 */
public class StrategyCateDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView firstTab, secondTab,thirdTab;
    private ViewPager viewPager;
    private String categoryId;
    /**
     * Page titles in pager order; their positions match the three tab views and the highlightTab
     * cases 0 to 2.
     */
    private String[] titles = {
            "精选礼物",
            "全部礼物",
            "攻略"
    };
    @Override protected int getLayoutID() {
        return R.layout.activity_strategy_cate_detail;
    }

    @Override protected void initUI() {
        categoryId = getIntent().getStringExtra("id");
        Logger.log(TAG, "id:" + categoryId);
        setNavTitle(getIntent().getStringExtra("title"));
        initViews();
    }

    private void initViews() {
        firstTab = (TextView) findViewById(R.id.strategy_tab1);
        secondTab = (TextView) findViewById(R.id.strategy_tab2);
        thirdTab = (TextView) findViewById(R.id.strategy_tab3);
        viewPager = (ViewPager) findViewById(R.id.strategy_viewpager);
        // The adapter gets the category id so each page can load that category's content.
        viewPager.setAdapter(new StrategyCateDetailFragmentAdapter(getSupportFragmentManager(), titles, categoryId));
        viewPager.setOnPageChangeListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        // The page opens on the guide page; since the listener is already set, changing from page
        // 0 to 2 fires onPageSelected, which highlights the third tab.
        viewPager.setCurrentItem(2);
    }

    @Override protected boolean hasActionBar() {
        return true;
    }

    @Override protected boolean isBtnBackVisible() {
        return true;
    }



    @Override public void onPageScrolled(int position, float v, int i2) {
    }

    @Override public void onPageSelected(int position) {
        highlightTab(position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    /**
     * Highlights the tab and moves the pager; when the page changes, onPageSelected highlights the
     * same tab again.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.strategy_tab1:
                highlightTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.strategy_tab2:
                highlightTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.strategy_tab3:
                highlightTab(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Gives the tab at position the selected colour and the other two the plain colour; positions
     * outside 0 to 2 change nothing.
     */
    private void highlightTab(int position) {
        switch (position) {
            case 0:
                firstTab.setTextColor(Color.parseColor("#ff4b4a"));
                secondTab.setTextColor(Color.parseColor("#505050"));
                thirdTab.setTextColor(Color.parseColor("#505050"));
                break;
            case 1:
                firstTab.setTextColor(Color.parseColor("#505050"));
                secondTab.setTextColor(Color.parseColor("#ff4b4a"));
                thirdTab.setTextColor(Color.parseColor("#505050"));
                break;
            case 2:
                firstTab.setTextColor(Color.parseColor("#505050"));
                secondTab.setTextColor(Color.parseColor("#505050"));
                thirdTab.setTextColor(Color.parseColor("#ff4b4a"));
                break;
        }
    }
}
