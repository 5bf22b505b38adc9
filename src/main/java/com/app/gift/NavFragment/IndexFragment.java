/*
 * Home page fragment holding a category ViewPager with a tab strip, a drop-down category menu and
 * three text tabs. initView registers on the EventBus, wires the views, then requests the index
 * data; IndexDataCallback answers by calling showCategories to build the pager and showIndexData
 * to fill the menu. A tap on a text tab or a pager page change posts a PageState with the pager
 * page, currentTab and a flag that is true only for tab taps. PageIndex events from the bus
 * recolor the tabs without posting anything.
 */
package com.app.gift.NavFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.Activity.SearchActivity;
import com.app.gift.Adapter.IndexCategoryFragmentAdapter;
import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.IndexData.DataEntity.RaidertypeEntity;
import com.app.gift.Other.Indicator.PagerSlidingTabStrip;
import com.app.gift.api.FragmentStatusHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.api.ApiRequests;
import com.app.gift.bean.PageIndex;
import com.app.gift.bean.PageState;
import com.app.gift.config.AppConfig;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.home.GiftTypeFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements OnPageChangeListener,
		OnClickListener {
	private RelativeLayout searchLayout;
	/**
	 * These are package-private so the callbacks and listeners in this package can use them
	 * directly. categoryContainer holds the menu's root view, and expandPanel's top margin keeps
	 * the menu out of view.
	 */
	LinearLayout categoryButton, expandPanel, categoryContainer;
	ViewPager viewPager;
	GiftTypeFragment categoryMenu;
	private IndexCategoryFragmentAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	private LinearLayout tabContainer,pageHint;
	private TextView tabFeatured;
	private TextView tabSecond;
	private TextView tabThird;
	private List<RaidertypeEntity> categories = new ArrayList<RaidertypeEntity>();
	View maskView;
	RelativeLayout errorView;
	/**
	 * Index 0–2 of the highlighted text tab; every PageState posted from here carries it.
	 */
	private int currentTab = 0; // 当前选中的tab

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_index;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		// Must run before initData, because the callbacks use the views and categoryMenu
		// set up here.
		setupViews();
		initData();
	}

	/**
	 * Created with the fragment, so one callback instance serves every initData call, retries
	 * included.
	 */
	private ResponseCallback dataCallback = new IndexDataCallback(this);

	void showIndexData(IndexData data) {
		categoryMenu.setData(data);
		categoryMenu.setItemClickListener(new CategoryItemClickListener(this,data));
		categoryContainer.addView(categoryMenu.getRootView());
		categoryContainer.setOnClickListener(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expandPanel
				.getLayoutParams();
		// measure(0, 0) passes UNSPECIFIED specs, which yields the menu's natural height. A
		// negative top margin of that size pushes the panel up by its full height, so a 420px menu
		// gives topMargin -420.
		categoryContainer.measure(0, 0);
		params.topMargin = -1 * categoryContainer.getMeasuredHeight();
		expandPanel.setLayoutParams(params);
		categoryMenu.getContentLayout().setOnClickListener(this);
	}

	/* 初始化页面数据 */
	final void initData() {
		// Package-private so RetryClickListener can call it again. The showEmpty(true) here is
		// undone by showEmpty(false) in every IndexDataCallback path.
		showEmpty(true);
		ApiRequests.loadIndexList(getActivity(), 1, dataCallback); // 获取index数据
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	private void setupViews() {
		tabFeatured = (TextView) findViewById(R.id.tab_featured);
		tabSecond = (TextView) findViewById(R.id.tab_second);
		tabThird = (TextView) findViewById(R.id.tab_third);
		viewPager = (ViewPager) findViewById(R.id.home_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		categoryButton = (LinearLayout) findViewById(R.id.index_category);
		expandPanel = (LinearLayout) findViewById(R.id.rl_menu);
		categoryContainer = (LinearLayout) findViewById(R.id.category_holder);
		maskView = findViewById(R.id.category_mask);
		errorView = (RelativeLayout) findViewById(R.id.rl_error);
		searchLayout = (RelativeLayout) findViewById(R.id.btn_search);
		tabContainer = (LinearLayout) findViewById(R.id.ll_tabs);
		pageHint = (LinearLayout) findViewById(R.id.rl_page_hint);
		
		categoryButton.setOnClickListener(this);
		maskView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		tabFeatured.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		// 配置tabStrip
		tabStrip.setIndicatorColor(getResources().getColor(
				R.color.index_tab_strip_indicator));
		tabStrip.setIndicatorHeight(DensityUtil.dip2px(getActivity(), 2));
		tabStrip.setUnderlineHeight(0);
		tabStrip.setBackgroundColor(getResources().getColor(
				R.color.index_tab_background));
		tabStrip.setTextSize(DensityUtil.dip2px(getActivity(), 14));
		tabStrip.setDividerColor(getResources().getColor(
				R.color.index_tab_background));
		tabStrip.setTabPaddingLeftRight(DensityUtil.dip2px(getActivity(), 10));
		categoryMenu = new GiftTypeFragment(getActivity());
		setupErrorView();
	}

	private void setupErrorView() {
		// It is inflated with no parent, so MATCH_PARENT params are set by hand before it is added
		// to errorView.
		View errorContainer = View.inflate(getActivity(), R.layout.error_view,
				null);
		errorContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		Button btnRetry = (Button) errorContainer
				.findViewById(R.id.btn_load_retry);
		errorView.addView(errorContainer);
		// It stays hidden until IndexDataCallback.onFailure finds no cached data.
		errorView.setVisibility(View.GONE);
		btnRetry.setOnClickListener(new RetryClickListener(this));
	}

	void showCategories(List<RaidertypeEntity> cates) {
		// A synthetic 精选 entry with id "10001" is placed first, so the pager has one more page
		// than the server sent: 7 server categories give 8 pages, indices 0–7.
		RaidertypeEntity jingXuantType = new RaidertypeEntity();
		jingXuantType.setTitle("精选");
		jingXuantType.setId("10001");
		categories.add(jingXuantType);
		categories.addAll(cates); // 获取实际可用的类别
		Logger.log(TAG, "开始创建分类Fragment");
		pagerAdapter = new IndexCategoryFragmentAdapter(
				getChildFragmentManager(), categories);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(this);
		// An offscreen limit equal to the page count keeps every category page alive instead of
		// recreating pages after swiping away.
		viewPager.setOffscreenPageLimit(categories.size());
		// The page count is also handed to FragmentStatusHelper and AppConfig.categoryCount for
		// other code to read.
		FragmentStatusHelper.getInstance(categories.size()).init();
		AppConfig.categoryCount = categories.size(); // 记录数量
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(TAG, "IndexFragment--OnResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log(TAG, "IndexFragment--OnPause");
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	public void onClick(View view) {
		Logger.log(TAG, "IndexOnClick");
		// category_holder and category_mask both collapse the menu; index_category expands it and
		// passes the current pager page.
		switch (view.getId()) {
		case R.id.category_holder: // 收起分类菜单
			categoryMenu.collapseLayout(expandPanel, maskView, categoryContainer);
			break;

		case R.id.index_category:
			categoryMenu.expandLayout(expandPanel, maskView, categoryContainer,viewPager.getCurrentItem());
			break;

		case R.id.btn_search:
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			context.startActivity(intent);
			com.umeng.a.b_2.a(getActivity(), "search");
			break;

		case R.id.tab_featured:
			onTabSelected(0);
			break;

		case R.id.tab_second:
			onTabSelected(1);
			break;
		case R.id.tab_third:
			onTabSelected(2);
			break;

		case R.id.category_mask:
			categoryMenu.collapseLayout(expandPanel, maskView, categoryContainer);
			break;
		}
	}

	
	/**
	 * Recolors the three text tabs and sets currentTab like onTabSelected, but posts nothing, so a
	 * PageIndex event from the bus does not send a PageState back out. Positions outside 0–2
	 * change nothing. #ff4b4a marks the selected tab and #505050 the others.
	 */
	private void updateTabColors(int position,boolean isclicked){
		switch (position) {
		case 0:
			tabFeatured.setTextColor(Color.parseColor("#ff4b4a"));
			tabSecond.setTextColor(Color.parseColor("#505050"));
			tabThird.setTextColor(Color.parseColor("#505050"));
			currentTab = 0;
			break;
		case 1:
			tabFeatured.setTextColor(Color.parseColor("#505050"));
			tabSecond.setTextColor(Color.parseColor("#ff4b4a"));
			tabThird.setTextColor(Color.parseColor("#505050"));
			currentTab = 1;
			break;
		case 2:
			tabFeatured.setTextColor(Color.parseColor("#505050"));
			tabSecond.setTextColor(Color.parseColor("#505050"));
			tabThird.setTextColor(Color.parseColor("#ff4b4a"));
			currentTab = 2;
			break;
		}
	}
	/**
	 * Used for taps on the three text tabs. It recolors them, sets currentTab, then posts a
	 * PageState with the current pager page and true to mark a tap.
	 */
	private void onTabSelected(int position) {
		switch (position) {
		case 0:
			tabFeatured.setTextColor(Color.parseColor("#ff4b4a"));
			tabSecond.setTextColor(Color.parseColor("#505050"));
			tabThird.setTextColor(Color.parseColor("#505050"));
			currentTab = 0;
			EventBus.getDefault().post(new PageState(viewPager.getCurrentItem(),currentTab,true));
			break;
		case 1:
			tabFeatured.setTextColor(Color.parseColor("#505050"));
			tabSecond.setTextColor(Color.parseColor("#ff4b4a"));
			tabThird.setTextColor(Color.parseColor("#505050"));
			currentTab = 1;
			EventBus.getDefault().post(new PageState(viewPager.getCurrentItem(),currentTab,true));
			break;
		case 2:
			tabFeatured.setTextColor(Color.parseColor("#505050"));
			tabSecond.setTextColor(Color.parseColor("#505050"));
			tabThird.setTextColor(Color.parseColor("#ff4b4a"));
			currentTab = 2;
			EventBus.getDefault().post(new PageState(viewPager.getCurrentItem(),currentTab,true));
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// ViewPager reports the left page as position. Dragging from page 1 back to page 0 gives
		// position 0 with the offset falling from 1, and between 1 and 0.8 (e.g. 0.9) the hint is
		// hidden early. From position 1 or above, an offset just past 0 (e.g. 0.05) shows it
		// again, and position 1 at rest with zero offset shows it too.
		Logger.log(TAG, "position:" + position + "-------positionOffset:"
				+ positionOffset + "-----------positionOffsetPixels:"
				+ positionOffsetPixels);
		if (position == 0) {
			if (positionOffset<1 && positionOffset > 0.8f && pageHint.getVisibility() == View.VISIBLE) {
				pageHint.setVisibility(View.INVISIBLE);
			}
		}else {
			if (positionOffset>0 && positionOffset < 0.1f && pageHint.getVisibility() == View.INVISIBLE) {
				pageHint.setVisibility(View.VISIBLE);	
			}
			if (position == 1 && positionOffset==0.0 && positionOffsetPixels==0) {
				pageHint.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onPageSelected(int position) {
		Logger.log(TAG, "position:" + position);
		// Posted with false to tell page changes apart from tab taps; currentTab is sent again
		// unchanged.
		EventBus.getDefault().post(new PageState(position,currentTab,false));
		// The hint is hidden on the first page (精选) and shown on every other page.
		if (position == 0) {
			if (pageHint.getVisibility() == View.VISIBLE) {
				pageHint.setVisibility(View.INVISIBLE);
			}
		}else {
			if (pageHint.getVisibility() == View.INVISIBLE) {
				pageHint.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Subscribe
	public void onEvent(PageIndex index){
		updateTabColors(index.getIndex(),false);
	}

	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		AppConfig.indexReload = true;
		super.onDestroy();
	}
}
