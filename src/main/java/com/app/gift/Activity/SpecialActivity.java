/*
 * Shows a set of themed topic pages in a ViewPager, loading the topic list from the network,
 * scrolling to the topic whose id came in the intent, and offering a drop-down grid panel for
 * jumping between topics. Loading starts in initUI through loadRaiderType, whose callback object
 * holds this activity; setSpecials, showSpecialPopup and scrollToSpecial post their work through a
 * shared Handler with short delays. The three guide tabs and the current page stay in step with
 * the page fragments through EventBus: this activity posts GridState and receives CollectEvent.
 * Registration in initUI is paired with unregistration in onDestroy, which also clears the shared
 * fragment caches.
 */
package com.app.gift.Activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.CategoryFragment.CategoryFragmentFactory;
import com.app.gift.Entity.SpecialData;
import com.app.gift.Other.Indicator.PagerSlidingTabStrip;
import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.FragmentStatusManager;
import com.app.gift.api.ResponseCallback;
import com.app.gift.bean.CollectEvent;
import com.app.gift.bean.GridState;
import com.app.gift.config.AppConfig;
import com.app.gift.home.SpecialGridPanel;
import com.app.gift.util.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * 专题页
 */
public class SpecialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Built once per activity with a reference back to it, so the list-load response is delivered
     * to this instance.
     */
    ResponseCallback loadCallback = new SpecialDataCallback(this);
    PagerSlidingTabStrip tabStrip;
    private LinearLayout topBar;
    View overlay;
    private RelativeLayout rootLayout;
    ViewPager viewPager;
    LinearLayout infoLayout;
    LinearLayout raiderLayout;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    /**
     * Position of the requested topic in specialList, set by scrollToSpecial.
     */
    int currentIndex;
    /**
     * Index 0 to 2 of the highlighted guide tab; it is sent in every GridState so fragments know
     * which tab's content to show.
     */
    int selectedTab = 0;//当前所在的攻略tab
    SpecialGridPanel specialPopup;
    /**
     * Topic entries in page order; page i of the pager is specialList.get(i), so it must be filled
     * before any page event or scrollToSpecial runs.
     */
    List<SpecialData.DataEntity> specialList;
    private Handler handler = new Handler();
    private String specialId = "0";

    @Override protected int getLayoutID() {
        return R.layout.activity_special;
    }

    @Override protected void initUI() {
        // Registered here so CollectEvent posts from the pages reach onEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        specialId = getIntent().getStringExtra("id");
        setNavTitle("特色专题");
        findViews();
        loadSpecials();
    }

    /**
     * Shows the progress bar and requests the topic list; the callback handles the response.
     */
    private void loadSpecials() {
        showProgressBar(true);
        ApiRequests.loadRaiderType(this, loadCallback);
    }

    /**
     * Looks up the requested topic's page and hands the actual page change to a runnable 100 ms
     * later, passing whether that topic has guide tabs (getIs_raider).
     */
    final void scrollToSpecial() {
        currentIndex = findSpecialIndex();
        final int isRaider = specialList.get(currentIndex).getIs_raider();
        Logger.log(TAG, "当前id在专题的索引:" + currentIndex);
        handler.postDelayed(new SpecialPageRunnable(this, isRaider), 100);
    }

    /**
     * Returns the position of the entry whose id equals specialId, or 0 when specialId is "0" or
     * no entry matches; for example id "15" at list position 3 gives 3, an unknown id gives 0.
     */
    private int findSpecialIndex() {
        int index = 0;
        if (!specialId.equals("0")) {
            for (int i = 0; i < specialList.size(); i++) {
                if (specialId.equals(specialList.get(i).getId())) {
                    index = i;
                    return index;
                }
            }
        } else {
            return index;
        }
        return index;
    }

    /**
     * Looks up the views and routes the three tab labels, the top bar and the overlay to onClick.
     */
    private void findViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        topBar = (LinearLayout) findViewById(R.id.topbar);
        overlay = findViewById(R.id.view_overlay);
        rootLayout = (RelativeLayout) findViewById(R.id.special_rootLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        infoLayout = (LinearLayout) findViewById(R.id.specialinfo);
        raiderLayout = (LinearLayout) findViewById(R.id.special_raider_layout);
        tab1Text = (TextView) findViewById(R.id.raider_tab1);
        tab2Text = (TextView) findViewById(R.id.raider_tab2);
        tab3Text = (TextView) findViewById(R.id.raider_tab3);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        topBar.setOnClickListener(this);
        overlay.setOnClickListener(this);
    }

    /**
     * Adds the topic grid panel to infoLayout and parks it just above its normal position so it
     * can later slide down.
     */
    void showSpecialPopup(final SpecialData specialData) {
        specialPopup = new SpecialGridPanel(SpecialActivity.this);
        specialPopup.setData(specialData);
        specialPopup.setItemClickListener(new SpecialTabClickListener(this));
        infoLayout.addView(specialPopup.getRootView());
        infoLayout.setOnClickListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
        // Measuring with 0, 0 (unspecified size) gives the panel's natural height before it has
        // been laid out.
        infoLayout.measure(0, 0);
        // A negative top margin equal to the height pushes the panel fully out of view; for a
        // height of 300 px the margin becomes -300.
        params.topMargin = -infoLayout.getMeasuredHeight();
        infoLayout.setLayoutParams(params);
        specialPopup.getPanelContainer().setOnClickListener(this);
        specialPopup.getBottomLayout().setOnClickListener(this);
        // The top bar is shown only once the panel exists, because its click calls
        // specialPopup.showPanel.
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Defers building the tabs by 10 ms through a runnable that receives the list.
     */
    void setSpecials(final List<SpecialData.DataEntity> specialList) {
        handler.postDelayed(new SpecialTabsRunnable(this, specialList), 10);
    }

    @Override protected boolean isBtnBackVisible() {
        return true;
    }

    @Override public void onPageScrolled(int i, float v, int i2) {
    }

    /**
     * Shows the guide tabs only for topics with getIs_raider non-zero and tells the pages through
     * GridState whether the tab row is hidden; the last flag is false here, unlike in selectTab.
     */
    @Override public void onPageSelected(int i) {
        if (specialList.get(i).getIs_raider() == 0) {
            raiderLayout.setVisibility(View.INVISIBLE);
            EventBus.getDefault().post(new GridState(selectedTab, viewPager.getCurrentItem(), true, false));
        } else {
            EventBus.getDefault().post(new GridState(selectedTab, viewPager.getCurrentItem(), false, false));
            raiderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onPageScrollStateChanged(int i) {
    }

    /**
     * The panel body, its bottom strip and the overlay all close the panel, the top bar opens it
     * at the current page, and the three labels pick a guide tab.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.special_panelcontinar:
                specialPopup.hidePanel(overlay, infoLayout);
                overlay.setVisibility(View.INVISIBLE);
                break;
            case R.id.popgrid_bottomLayout:
                specialPopup.hidePanel(overlay, infoLayout);
                overlay.setVisibility(View.INVISIBLE);
                break;
            case R.id.topbar:
                specialPopup.showPanel(overlay, infoLayout, viewPager.getCurrentItem());
                break;
            case R.id.view_overlay:
                specialPopup.hidePanel(overlay, infoLayout);
                overlay.setVisibility(View.INVISIBLE);
                break;
            //tab选择
            case R.id.raider_tab1:
                selectTab(0);
                break;
            case R.id.raider_tab2:
                selectTab(1);
                break;
            case R.id.raider_tab3:
                selectTab(2);
                break;

        }
    }

    /**
     * Highlights the chosen tab, stores it in selectedTab and posts a GridState for the current
     * page with the last flag true, so pages know the user picked a tab.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                tab1Text.setTextColor(Color.parseColor("#ff4b4a"));
                tab2Text.setTextColor(Color.parseColor("#505050"));
                tab3Text.setTextColor(Color.parseColor("#505050"));
                selectedTab = 0;
                EventBus.getDefault().post(new GridState(selectedTab, viewPager.getCurrentItem(), false, true));
                break;
            case 1:
                tab1Text.setTextColor(Color.parseColor("#505050"));
                tab2Text.setTextColor(Color.parseColor("#ff4b4a"));
                tab3Text.setTextColor(Color.parseColor("#505050"));
                selectedTab = 1;
                EventBus.getDefault().post(new GridState(selectedTab, viewPager.getCurrentItem(), false, true));
                break;
            case 2:
                tab1Text.setTextColor(Color.parseColor("#505050"));
                tab2Text.setTextColor(Color.parseColor("#505050"));
                tab3Text.setTextColor(Color.parseColor("#ff4b4a"));
                selectedTab = 2;
                EventBus.getDefault().post(new GridState(selectedTab, viewPager.getCurrentItem(), false, true));
                break;
        }
    }

    /**
     * Received from the pages; events for any page other than the one on screen are ignored.
     */
    @Subscribe
    public void onEvent(CollectEvent event) {
        if (event.getPageIndex() == viewPager.getCurrentItem()) {
            if (event.isRaiderHidden()) {
                raiderLayout.setVisibility(View.INVISIBLE);
            } else {
                raiderLayout.setVisibility(View.VISIBLE);
                // Uses highlightTab, which posts nothing, so answering a page's event does not
                // send another GridState back.
                highlightTab(event.getTabIndex(), false);
            }
        }
    }

    /**
     * Same colouring and selectedTab update as selectTab but without posting an event; isRefresh
     * is not read.
     */
    private void highlightTab(int position, boolean isRefresh) {
        switch (position) {
            case 0:
                tab1Text.setTextColor(Color.parseColor("#ff4b4a"));
                tab2Text.setTextColor(Color.parseColor("#505050"));
                tab3Text.setTextColor(Color.parseColor("#505050"));
                selectedTab = 0;
                break;
            case 1:
                tab1Text.setTextColor(Color.parseColor("#505050"));
                tab2Text.setTextColor(Color.parseColor("#ff4b4a"));
                tab3Text.setTextColor(Color.parseColor("#505050"));
                selectedTab = 1;
                break;
            case 2:
                tab1Text.setTextColor(Color.parseColor("#505050"));
                tab2Text.setTextColor(Color.parseColor("#505050"));
                tab3Text.setTextColor(Color.parseColor("#ff4b4a"));
                selectedTab = 2;
                break;
        }
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the shared fragment state kept for the topic pages so a later visit starts fresh.
        FragmentStatusManager.getInstance(AppConfig.specialCount).clear();
        CategoryFragmentFactory.clearSearchFragments();
        Logger.log(TAG, "onDestroy:");
        super.onDestroy();
    }
}
