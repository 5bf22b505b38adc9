/*
 * Gift filtering screen with a three-page ViewPager, matching tabs and a horizontal sort strip.
 * Each strip entry opens one of four drop-down panels: people, age, scene or price. initUI reads
 * the intent extras, fills screenEntity with default filters and the strip titles, then wires the
 * views. initViews does not build the panels; it registers a global-layout listener on the strip,
 * and the add*Panel methods create them. A panel counts as open only when its container's top
 * margin is 0. Each page switch restyles the tabs, trims or restores the price entry, and posts
 * screenEntity on the default EventBus.
 */
package com.app.gift.Activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Adapter.GiftScreenFragmentAdapter;
import com.app.gift.Adapter.SortAdapter;
import com.app.gift.Entity.GiftScreenEntity;
import com.app.gift.Entity.IndexAllData;
import com.app.gift.Entity.SortInfo;
import com.app.gift.R;
import com.app.gift.Widget.HorizontalListView;
import com.app.gift.home.AgeSelectView;
import com.app.gift.home.GroupPopup;
import com.app.gift.home.PriceFilterPopup;
import com.app.gift.home.SceneFilterPanel;
import com.app.gift.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼物的选择界面
 */
public class GiftScreenActivity2 extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Containers hosting the four panels; their top margins carry the open or closed state that
     * isPanelOpen reads.
     */
    private LinearLayout peoplePanelView;
    private LinearLayout agePanelView, scenePanelView, pricePanelView;
    /**
     * Shared by all four panels, and a tap on it closes whichever panel is open.
     */
    private View maskView;
    private TextView peopleTab, ageTab, sceneTab;
    private ImageButton backButton;

    /**
     * Three titles, one per tab and pager page.
     */
    private String[] tabTitles = {"精选礼物", "全部礼物", "攻略"};
    HorizontalListView sortListView;
    SortAdapter sortAdapter;
    /**
     * Entries 0 to 3 map to the people, age, scene and price panels in onSortItemSelected. The
     * price entry exists only while page 0 or 1 is shown.
     */
    List<SortInfo> sortInfos = new ArrayList<>();

    ViewPager viewPager;
    Handler handler = new Handler();

    GroupPopup peoplePanel;
    AgeSelectView agePanel;
    SceneFilterPanel scenePanel;
    PriceFilterPopup pricePanel;
    private String sex;
    /**
     * Read from the "position" extra unless fromSearch is set, then handed to AgeSelectView.
     */
    private int position;
    boolean fromSearch;
    private boolean fromMore;
    private boolean fromGift;
    /**
     * Holds the price entry's title while that entry is removed on page 2, so it comes back with
     * the same text.
     */
    private String priceTitle = "价格";
    /**
     * One instance, posted on every page change, so subscribers all receive the same object
     * carrying the filter fields and the current page.
     */
    GiftScreenEntity screenEntity = new GiftScreenEntity();
    /**
     * Value of the "index" extra; "2" selects the scene-category handling when fromGift is set.
     */
    private String entryIndex;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_giftselect_base_new;
    }

    @Override
    protected void initUI() {
        String people = getIntent().getStringExtra("people");
        String peopleID = getIntent().getStringExtra("people_id");
        fromSearch = getIntent().getBooleanExtra("from_search", false);
        fromMore = getIntent().getBooleanExtra("from_more", false);
        fromGift = getIntent().getBooleanExtra("from_gift",false);
        //index->2从场景分类进来
        entryIndex = getIntent().getStringExtra("index");
        // With fromSearch, sex stays null and position stays 0. Otherwise position is read, and
        // sex is read only when fromMore is set.
        if (!fromSearch) {
            if (fromMore) {
                sex = getIntent().getStringExtra("sex");
                position = getIntent().getIntExtra("position", 0);
                LogUtil.d(TAG, "currentEntity:" + position + "sex:" + sex);
            } else {
                position = getIntent().getIntExtra("position", 0);
            }
        }
        initScreenEntity(people,peopleID);
        initViews();
    }

    /**
     * 初始化筛选条件和排序标题
     * @param people
     * @param peopleID
     */
    private void initScreenEntity(String people,String peopleID) {
        // Apart from people, every filter starts with its label and the ID "0".
        screenEntity.setPeople(people);
        screenEntity.setPeopleID(peopleID);
        screenEntity.setAge("对象");
        screenEntity.setAgeID("0");
        screenEntity.setScreen("场景");
        screenEntity.setScreenID("0");
        screenEntity.setPrice("价格");
        screenEntity.setPriceID("0");
        //从场景分类进入
        if(fromGift &&entryIndex.equals("2")){
            //场景对象的值
            String scenes_id = getIntent().getStringExtra("scenes_id");
            // Replaces the default scene ID with the one passed in by the scene-category entry.
            screenEntity.setScreenID(scenes_id);
        }
        // The strip starts with four entries in panel order: people (titled from the "people"
        // extra), age, scene and price.
        SortInfo sortInfo1 = new SortInfo();
        sortInfo1.setTitle(people);
        SortInfo sortInfo2 = new SortInfo();
        sortInfo2.setTitle("年龄");
        SortInfo sortInfo3 = new SortInfo();
        // Same condition as above, here giving the scene entry its title from the "scenes" extra.
        // fromGift is tested first, so entryIndex is compared only when that flag is set.
        if(fromGift &&entryIndex.equals("2")){
            sortInfo3.setTitle(getIntent().getStringExtra("scenes"));
        }else {
            sortInfo3.setTitle("场景");
        }
        SortInfo sortInfo4 = new SortInfo();
        sortInfo4.setTitle("价格");
        // Cleared first so a repeated call does not append a second set.
        sortInfos.clear();
        sortInfos.add(sortInfo1);
        sortInfos.add(sortInfo2);
        sortInfos.add(sortInfo3);
        sortInfos.add(sortInfo4);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        peopleTab = (TextView) findViewById(R.id.tv_tab_one);
        ageTab = (TextView) findViewById(R.id.tv_tab_two);
        sceneTab = (TextView) findViewById(R.id.tv_tab_three);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        sortListView = (HorizontalListView) findViewById(R.id.hlv);
        peoplePanelView = (LinearLayout) findViewById(R.id.layout_panel_people);
        agePanelView = (LinearLayout) findViewById(R.id.layout_panel_age);
        scenePanelView = (LinearLayout) findViewById(R.id.layout_panel_scene);
        pricePanelView = (LinearLayout) findViewById(R.id.layout_panel_price);
        maskView = findViewById(R.id.view_mask);
        initTabListeners();
        sortAdapter = new SortAdapter(this, sortInfos);
        sortListView.setAdapter(sortAdapter);
        // With three pages, a limit of 3 keeps every page alive while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new GiftScreenFragmentAdapter(getSupportFragmentManager(), tabTitles));
        viewPager.setOnPageChangeListener(this);
        sortListView.setOnItemClickListener(this);
        maskView.setOnClickListener(this);
        // Registered last, after the adapter is set; the panels do not exist until the add*Panel
        // methods run.
        addLayoutListener();
    }

    private void addLayoutListener() {
        sortListView.getViewTreeObserver().addOnGlobalLayoutListener(new GiftScreenLayoutListener(this));
    }

    final void applyIntentFilters() {
        // The people, age and scene panels must already exist, since this calls into each of them.
        peoplePanel.selectById(screenEntity.getPeopleID());
        agePanel.setSelectedIndex(0);
        scenePanel.setSelection(0);
        // A search entry clears the people selection made just above and leaves age and scene at
        // index 0.
        if (fromSearch) {
            peoplePanel.resetSelection();
            agePanel.setSelectedIndex(0);
            scenePanel.setSelection(0);
        }
        // Reads the "index" extra again rather than entryIndex; scenes_position defaults to 0.
        if(fromGift &&getIntent().getStringExtra("index").equals("2")){
            int scenes_position = getIntent().getIntExtra("scenes_position", 0);
            LogUtil.d(TAG,"scenes_position:"+scenes_position);
            scenePanel.setSelection(scenes_position);
        }
    }

    final void addPricePanel() {
        pricePanel = new PriceFilterPopup(this, pricePanelView, maskView);
        pricePanel.setData(null);
        pricePanelView.addView(pricePanel.getView());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pricePanelView.getLayoutParams();
        // measure(0, 0) passes an unspecified spec both ways, so the container reports its full
        // content height. A height of 300 becomes a top margin of -300, which puts the panel above
        // its slot, and isPanelOpen reports it closed until the margin returns to 0. The other
        // three add*Panel methods use the same steps.
        pricePanelView.measure(0, 0);
        params.topMargin = -pricePanelView.getMeasuredHeight();
        pricePanelView.setLayoutParams(params);
        pricePanelView.setVisibility(View.INVISIBLE);
        pricePanel.setPriceListener(new GiftScreenPriceSelectListener(this));
    }

    final void addScenePanel() {
        // agePanel is passed in here, so addAgePanel must run before this method or the scene
        // panel receives null.
        scenePanel = new SceneFilterPanel(this, agePanel, scenePanelView, maskView, true);
        scenePanel.bindData(null);
        scenePanelView.addView(scenePanel.getView());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scenePanelView.getLayoutParams();
        scenePanelView.measure(0, 0);
        params.topMargin = -scenePanelView.getMeasuredHeight();
        scenePanelView.setLayoutParams(params);
        scenePanelView.setVisibility(View.INVISIBLE);
        scenePanel.setOnSelectListener(new GiftScreenSceneSelectListener(this));
    }

    final void addAgePanel() {
        // Takes sex, position and the entry flags set in initUI, so initUI must have run first.
        agePanel = new AgeSelectView(this, sex, position, 0, 0, agePanelView, maskView, fromSearch, fromMore);
        agePanel.setData(null);
        agePanelView.addView(agePanel.getView());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) agePanelView.getLayoutParams();
        agePanelView.measure(0, 0);
        params.topMargin = -agePanelView.getMeasuredHeight();
        agePanelView.setLayoutParams(params);
        agePanelView.setVisibility(View.INVISIBLE);
        // Its clicks come back to onClick, where the btn_filter_popup_last case closes the open
        // panel.
        agePanel.getLastButton().setOnClickListener(this);
        agePanel.setListener(new GiftScreenAgeSelectListener(this));
    }

    final void addPeoplePanel() {
        peoplePanel = new GroupPopup(this, peoplePanelView, maskView);
        peoplePanel.setData((IndexAllData.DataEntity.SelectGroupEntity) null);
        peoplePanelView.addView(peoplePanel.getView());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) peoplePanelView.getLayoutParams();
        peoplePanelView.measure(0, 0);
        params.topMargin = -peoplePanelView.getMeasuredHeight();
        peoplePanelView.setLayoutParams(params);
        peoplePanelView.setVisibility(View.INVISIBLE);
        // Its clicks come back to onClick, where the btn_group_popup_next case closes the people
        // panel.
        peoplePanel.getNextButton().setOnClickListener(this);
        peoplePanel.setGroupListener(new GiftScreenObjectSelectListener(this));
    }

    private void initTabListeners() {
        peopleTab.setOnClickListener(this);
        ageTab.setOnClickListener(this);
        sceneTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_one:
                // Tab taps restyle the tabs and move the pager. setCurrentItem fires
                // onPageSelected when the page actually changes, which repeats this styling,
                // updates the strip and posts the filters.
                peopleTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_triple_left_selector));
                peopleTab.setTextColor(getResources().getColor(R.color.primary_color));
                ageTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                ageTab.setTextColor(getResources().getColor(R.color.white));
                sceneTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                sceneTab.setTextColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_two:
                peopleTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                peopleTab.setTextColor(getResources().getColor(R.color.white));
                ageTab.setBackgroundColor(getResources().getColor(R.color.white));
                ageTab.setTextColor(getResources().getColor(R.color.primary_color));
                sceneTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                sceneTab.setTextColor(getResources().getColor(R.color.white));
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_three:
                peopleTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                peopleTab.setTextColor(getResources().getColor(R.color.white));
                ageTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                ageTab.setTextColor(getResources().getColor(R.color.white));
                sceneTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_triple_right_selector));
                sceneTab.setTextColor(getResources().getColor(R.color.primary_color));
                viewPager.setCurrentItem(2);
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.view_mask:
                closeOpenPanel();
                break;
            case R.id.btn_group_popup_next://关闭对象panel
                peoplePanel.dismiss(true);
                break;
            case R.id.btn_filter_popup_last://关闭年龄panel
                closeOpenPanel();
                break;
        }
    }

    private void closeOpenPanel() {
        // Checks in strip order and closes only the first open panel found. Opening from the strip
        // always closes the open one first, which keeps a single panel open through that path.
        if (isPanelOpen(0)) {
            peoplePanel.dismiss(true);
        } else if (isPanelOpen(1)) {
            agePanel.hidePanel(true);
        } else if (isPanelOpen(2)) {
            scenePanel.close(true);
        } else if (isPanelOpen(3)) {
            pricePanel.dismiss(true);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Runs before the switch, so the strip is trimmed or restored for any index.
        updateSortList(i);
        switch (i) {
            case 0:
                peopleTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_triple_left_selector));
                peopleTab.setTextColor(getResources().getColor(R.color.primary_color));
                ageTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                ageTab.setTextColor(getResources().getColor(R.color.white));
                sceneTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                sceneTab.setTextColor(getResources().getColor(R.color.white));
                // Posts the shared screenEntity, now carrying the pager's current item, to every
                // subscriber of the default bus.
                screenEntity.setCurrentPosition(viewPager.getCurrentItem());
                EventBus.getDefault().post(screenEntity);
                break;
            case 1:
                peopleTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                peopleTab.setTextColor(getResources().getColor(R.color.white));
                ageTab.setBackgroundColor(getResources().getColor(R.color.white));
                ageTab.setTextColor(getResources().getColor(R.color.primary_color));
                sceneTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                sceneTab.setTextColor(getResources().getColor(R.color.white));
                screenEntity.setCurrentPosition(viewPager.getCurrentItem());
                EventBus.getDefault().post(screenEntity);
                break;
            case 2:
                peopleTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                peopleTab.setTextColor(getResources().getColor(R.color.white));
                ageTab.setBackgroundColor(getResources().getColor(R.color.tab_gray));
                ageTab.setTextColor(getResources().getColor(R.color.white));
                sceneTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_triple_right_selector));
                sceneTab.setTextColor(getResources().getColor(R.color.primary_color));
                screenEntity.setCurrentPosition(viewPager.getCurrentItem());
                EventBus.getDefault().post(screenEntity);
                break;
        }
    }

    private void updateSortList(int i) {
        // the price tab is only shown on the first two pages
        if (i == 0 || i == 1) {
            // Appended only when missing. For example, returning to page 0 from page 2 finds three
            // entries and adds a new price entry titled with the saved priceTitle.
            if (sortInfos.size() < 4) {
                SortInfo sortInfo = new SortInfo();
                sortInfo.setTitle(priceTitle);
                sortInfos.add(sortInfo);
                sortAdapter.notifyDataSetChanged();
            }
        } else {
            // Saves the current price title before removing entry 3, so whatever title it held
            // survives the round trip. The size check skips the removal once the entry is already
            // gone.
            if (sortInfos.size() >= 4) {
                priceTitle = sortInfos.get(3).getTitle();
                sortInfos.remove(3);
                sortAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the sort strip is handled; position is the index of the tapped entry.
        switch (parent.getId()) {
            case R.id.hlv:
                onSortItemSelected(position);
                break;
        }
    }

    private void onSortItemSelected(int position) {
        switch (position) {
            case 0:
                // A second tap on an open panel's entry closes that panel; otherwise any open
                // panel is closed first. For example, with the age panel open, tapping entry 0
                // hides it and shows people for the current people ID.
                if (isPanelOpen(position)) {
                    peoplePanel.dismiss(true);//关闭对象panel
                } else {
                    closeOpenPanel();//关闭其他打开的panel
                    peoplePanel.show(screenEntity.getPeopleID());
                }
                break;
            case 1:
                if (isPanelOpen(position)) {
                    agePanel.hidePanel(true);
                } else {
                    closeOpenPanel();
                    agePanel.showPanel();
                }
                break;
            case 2:
                if (isPanelOpen(position)) {
                    scenePanel.close(true);
                } else {
                    closeOpenPanel();
                    scenePanel.open();
                }
                break;
            // Entry 3 exists only on pages 0 and 1, so the price panel cannot be opened from page
            // 2.
            case 3:
                if (isPanelOpen(position)) {
                    pricePanel.dismiss(true);
                } else {
                    closeOpenPanel();
                    pricePanel.show();
                }
                break;
            default:
                break;
        }
    }

    private boolean isPanelOpen(int position) {
        if (position == 0) {
            // Open only when the margin is exactly 0; the hidden state from add*Panel is a
            // negative margin. Positions other than 0 to 3 are reported closed.
            return ((RelativeLayout.LayoutParams) peoplePanelView.getLayoutParams()).topMargin == 0;
        } else if (position == 1) {
            return ((RelativeLayout.LayoutParams) agePanelView.getLayoutParams()).topMargin == 0;
        } else if (position == 2) {
            return ((RelativeLayout.LayoutParams) scenePanelView.getLayoutParams()).topMargin == 0;
        } else if (position == 3) {
            return ((RelativeLayout.LayoutParams) pricePanelView.getLayoutParams()).topMargin == 0;
        }
        return false;
    }
}
