/*
 * Drives a drop-down panel for choosing a group, with a tab list on the left and a group list on
 * the right, both filled from DBHelper. show slides the panel down, darkens the mask and
 * highlights the group with the given id. dismiss slides or snaps the panel back, returns to tab 0
 * and restores the all-groups list. TabClickListener and GroupItemClickListener read tabAdapter,
 * selectedIndex and groupListener directly. bindData must run before show, dismiss or selectItem,
 * because those use the adapters it creates.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.gift.Adapter.SelectGroupAdapter;
import com.app.gift.Adapter.TabAdapter;
import com.app.gift.Entity.IndexAllData;
import com.app.gift.Entity.IndexData.DataEntity;
import com.app.gift.R;
import com.app.gift.anim.ExpandAnimation;
import com.app.gift.api.DBHelper;
import com.app.gift.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupPopup extends BaseView<IndexAllData.DataEntity.SelectGroupEntity> {
    SelectGroupAdapter itemAdapter;
    OnGroupSelectedListener groupListener = null;
    /**
     * Position last chosen through selectItem, -1 until then. When tab 0 is tapped,
     * TabClickListener copies it into SelectGroupAdapter's shared selection.
     */
    int selectedIndex = -1;
    private ListView tabList;
    private ListView itemList;
    private RelativeLayout rootLayout;
    private LinearLayout panel;
    private View mask;
    private int tabIndex = 0;
    /**
     * Filled with all groups by selectById and put back into the item adapter by dismiss. If
     * dismiss runs before any show, the list is still empty and the item list is emptied.
     */
    private List<DataEntity.SelectGroupEntity> cachedItems = new ArrayList<DataEntity.SelectGroupEntity>();
    TabAdapter tabAdapter;

    public GroupPopup(Context context, LinearLayout panel, View mask) {
        super(context);
        this.panel = panel;
        this.mask = mask;
    }

    @Override
    protected View createView() {
        View content = View.inflate(context, R.layout.group_layout, null);
        tabList = (ListView) content.findViewById(R.id.left_list);
        itemList = (ListView) content.findViewById(R.id.content_list);
        rootLayout = (RelativeLayout) content.findViewById(R.id.group_layout);
        tabList.setOnItemClickListener(new TabClickListener(this));
        itemList.setOnItemClickListener(new GroupItemClickListener(this));
        content.setMinimumHeight(DensityUtil.dip2px(context, 274));
        return content;
    }

    /**
     * Indexes 0, 1 and 2 load the all, woman and man groups. Any other value leaves the current
     * items in place.
     */
    void loadItemsForTab(int index) {
        switch (index) {
            case 0:
                itemAdapter.setItems(DBHelper.getInstance(context).getSelectAllGroups());
                break;
            case 1:
                itemAdapter.setItems(DBHelper.getInstance(context).getSelectWomanGroups());
                break;
            case 2:
                itemAdapter.setItems(DBHelper.getInstance(context).getSelectManGroups());
                break;
        }
    }

    @Override
    protected void bindData(IndexAllData.DataEntity.SelectGroupEntity selectGroup) {
        tabAdapter = new TabAdapter(context);
        tabList.setAdapter(tabAdapter);

        setupItemAdapter();
    }

    /**
     * The right-hand list starts on all groups, the same list that tab 0 loads.
     */
    private void setupItemAdapter() {
        int size = DBHelper.getInstance(context).getSelectAllGroups().size();
        itemAdapter = new SelectGroupAdapter(context, DBHelper.getInstance(context).getSelectAllGroups());
        itemList.setAdapter(itemAdapter);
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public View getNextButton() { return getRootView().findViewById(R.id.btn_group_popup_next); }

    /**
     * If index equals selectedIndex, the call does nothing. Otherwise the adapter highlights the
     * row, the list scrolls to it, and the index is remembered.
     */
    public void selectItem(int index) {
        if (index != selectedIndex) {
            itemAdapter.setSelectedPosition(index);
            itemList.setSelection(index);
            selectedIndex = index;
        }
    }

    /**
     * Passes 99999999 to the adapter as the selected position and scrolls to the top.
     * selectedIndex is not changed, so a later selectItem with the same index still returns early.
     */
    public void resetSelection() {

        itemAdapter.setSelectedPosition(99999999);
        itemList.setSelection(0);
    }

    /**
     * The panel is moved above its place by a negative top margin equal to its measured height,
     * and its height is fixed to that value. It then animates from minus that height to 0 with a
     * duration of 400, against 300 in dismiss. The panel must already be measured. selectById then
     * refills cachedItems and highlights the matching group.
     */
    public void show(String id) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel
                .getLayoutParams();
        lp.topMargin = -panel.getMeasuredHeight();
        lp.height = panel.getMeasuredHeight();
        panel.setLayoutParams(lp);

        panel.setVisibility(View.VISIBLE);
        ExpandAnimation expandAnim = new ExpandAnimation(panel,
                -panel.getMeasuredHeight(), 0, 400);
        panel.startAnimation(expandAnim);
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(context.getResources().getColor(R.color.black));
        selectById(id);
    }

    /**
     * When animated, the panel slides up and is hidden at once. Otherwise the negative top margin
     * is applied directly. In both cases the mask is cleared and hidden, the tab returns to 0 and
     * the items return to the cached all-groups list, so the next show starts on tab 0.
     */
    public void dismiss(boolean animated) {
        if (animated) {
            ExpandAnimation expandAnim = new ExpandAnimation(panel, 0,
                    -panel.getMeasuredHeight(), 300);
            panel.startAnimation(expandAnim);
            panel.setVisibility(View.INVISIBLE);
        } else {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel
                    .getLayoutParams();
            lp.topMargin = -panel.getMeasuredHeight();
            panel.setLayoutParams(lp);
            panel.setVisibility(View.INVISIBLE);
        }
        mask.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        mask.setVisibility(View.INVISIBLE);
        tabAdapter.setSelectedIndex(0);
        itemAdapter.setItems(cachedItems);
    }

    public void setGroupListener(OnGroupSelectedListener listener) {
        groupListener = listener;
    }

    //根据组ID，选中右侧列表中的条目
    public void selectById(String id) {
        // The cache is emptied and refilled on every call, so it matches the all-groups data as it
        // is now.
        if (cachedItems.size() >= 0) {
            cachedItems.clear();
        }
        cachedItems.addAll(DBHelper.getInstance(context).getSelectAllGroups());

        // Linear search by id: the first match is selected and any later duplicate is ignored. If
        // no id matches, the earlier highlight stays.
        for (int i = 0; i < cachedItems.size(); i++) {
            if (cachedItems.get(i).getId().equals(id)) {
                selectItem(i);
                break;
            }
        }

    }
}
