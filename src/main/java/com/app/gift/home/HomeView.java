/*
 * Home screen controller that shows a rotating banner and a role grid, and stores filter data
 * taken from the same IndexData. bindData builds both adapters, and refresh later refills navList
 * and roleList in place and notifies the adapters. Both paths save price options and person groups
 * through DBHelper as JSON. They then start a background SelectGroupSaveTask that splits the
 * groups by sex into manGroups and womanGroups. HomeRoleClickListener reads roleList and context
 * from this object.
 */
package com.app.gift.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.app.gift.Adapter.IndexBannerAdapter;
import com.app.gift.Adapter.IndexRoleAdapter;
import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.SelectGroup;
import com.app.gift.R;
import com.app.gift.Widget.NoScrollGridView;
import com.app.gift.Widget.RollPagerView;
import com.app.gift.Widget.hintview.ColorPointHintView;
import com.app.gift.api.DBHelper;
import com.app.gift.util.AppInfoUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页BaseView
 */
public class HomeView extends BaseView<IndexData> {

    /**
     * A separate reference from BaseView's own root; createView fills it and returns the same
     * view.
     */
    private View rootView;
    private RollPagerView bannerPager;
    private NoScrollGridView roleGrid;

    private IndexBannerAdapter bannerAdapter;
    private IndexRoleAdapter roleAdapter;

    private List<IndexData.DataEntity.SelectGroupEntity> selectGroups = new ArrayList<>();
    /**
     * Package-visible so that SelectGroupSaveTask can refill these lists from its own thread.
     */
    List<IndexData.DataEntity.SelectGroupEntity> manGroups = new ArrayList<>();
    List<IndexData.DataEntity.SelectGroupEntity> womanGroups = new ArrayList<>();
    private List<IndexData.DataEntity.SelectGroupEntity> selectGroupCache = new ArrayList<>();
    private List<IndexData.DataEntity.NavEntity> navList = new ArrayList<>();
    /**
     * Package-visible for HomeRoleClickListener; bindData sets it to the list inside the data, and
     * refresh clears and refills that list.
     */
    List<IndexData.DataEntity.IndexRoleEntity> roleList = new ArrayList<>();


    public HomeView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.layout_index_inner_banner, null);
        bannerPager = (RollPagerView) rootView.findViewById(R.id.banner_pager);
        // Delay 3000 and duration 500 are handed to RollPagerView as given.
        bannerPager.setPlayDelay(3000);
        bannerPager.setAnimationDurtion(500);
        ColorPointHintView colorPointHintView = new ColorPointHintView(context, context.getResources().getColor(R.color.yellow), Color.WHITE);
        bannerPager.setHintView(colorPointHintView);
        roleGrid = (NoScrollGridView) rootView.findViewById(R.id.grid_index_role);

        /**
         * 下面是设置bannerPager的大小

         */
        int screenWidth = AppInfoUtil.getScreenWidth(context);
        bannerPager.getLayoutParams().width = screenWidth;
        // Keeps a 640:200 width-to-height ratio: a 1080 px screen gives 1080 * 200 / 640 = 337.5,
        // cast down to 337.
        bannerPager.getLayoutParams().height = (int) (screenWidth * 200 * 1.0f / 640);
        return rootView;
    }

    @Override
    protected void bindData(IndexData data) {
        // bindData creates both adapters. refresh reuses them, and binds first when they are missing.
        navList.addAll(data.getData().getNav());
        bannerAdapter = new IndexBannerAdapter(bannerPager, context, navList);
        bannerPager.setAdapter(bannerAdapter);
        savePriceWhere(data);
        saveSelectGroups(data.getData().getSelect_group());
        roleList = data.getData().getIndex_role();
        roleAdapter = new IndexRoleAdapter(context, roleList);
        roleGrid.setAdapter(roleAdapter);
        roleGrid.setOnItemClickListener(new HomeRoleClickListener(this));
    }

    /**
     * 更新首页界面
     */
    public void refresh(IndexData data) {
        // A missing banner adapter means bindData never ran, so the full bind path is taken
        // instead.
        if (bannerAdapter == null) { setData(data); return; }
        List<IndexData.DataEntity.NavEntity> navs = data.getData().getNav();
        // navList is the list given to the banner adapter, so it is refilled in place rather than
        // replaced before notifying.
        if (navList.size() > 0) {
            navList.clear();
        }
        navList.addAll(navs);
        bannerAdapter.notifyDataSetChanged();
        //保存价格和人员分组
        savePriceWhere(data);
        saveSelectGroups(data.getData().getSelect_group());
        //更新礼物分类页
        List<IndexData.DataEntity.IndexRoleEntity> roles = data.getData().getIndex_role();
        if (roleList.size() > 0) {
            roleList.clear();
        }
        roleList.addAll(roles);
        roleAdapter.notifyDataSetChanged();
    }

    private void savePriceWhere(IndexData data) {
        List<IndexData.DataEntity.PriceWhereEntity> price = data.getData().getPrice_where();
        SelectGroup selectGroup = new SelectGroup();
        selectGroup.setPriceLists(price);
        Gson gson = new Gson();
        String json = gson.toJson(selectGroup);
        // Stored under key "price" as a SelectGroup wrapper that holds only the price list.
        DBHelper.getInstance(context).saveJson("price", json);
    }

    /**
     * 保存人员分组到本地
     */
    private void saveSelectGroups(List<IndexData.DataEntity.SelectGroupEntity> groups) {
        Gson gson = new Gson();
        SelectGroup selectGroup = new SelectGroup();
        selectGroup.setLists(groups);
        String json = gson.toJson(selectGroup);
        // The full group list, "全部" included, is saved at once under "select_all". The per-sex
        // lists are written later on a new thread, so they may not be stored yet when this method
        // returns.
        DBHelper.getInstance(context).saveJson("select_all", json);
        new Thread(new SelectGroupSaveTask(this, groups )).start();
    }

}
