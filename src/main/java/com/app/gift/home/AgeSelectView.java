/*
 * Drives a drop-down filter panel whose grid lists the age entries of one person group. bindData
 * picks the group's age list from DBHelper, using the sex, group index and
 * allSelected/fromSelectGroup flags given to the constructor. It copies that list into ages,
 * copies one age's scenes into scenes, and puts a "全部" entry first when the list lacks one. A grid
 * tap reports the entry's id, title and position to the GroupSelectListener, and selectGroup swaps
 * the adapter's items for another group and resizes the panel. bindData must run before
 * setSelectedIndex, getAges or selectGroup, because they use the adapter it creates.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.app.gift.Adapter.AgeAdapter;
import com.app.gift.Entity.IndexAllData;
import com.app.gift.Entity.IndexData;
import com.app.gift.R;
import com.app.gift.Widget.NoScrollGridView;
import com.app.gift.anim.ExpandAnimation;
import com.app.gift.api.DBHelper;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AgeSelectView extends BaseView<IndexAllData.DataEntity.SelectGroupEntity> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private NoScrollGridView gridView;
    private ImageView arrowView;
    /**
     * Starts at -1, so the first setSelectedIndex call with any real position reaches the adapter.
     */
    private int selectedIndex = -1;      //选中项
    /**
     * Backs the adapter built in bindData and holds the DB entries plus an optional "全部" at index
     * 0, so grid positions index straight into it.
     */
    private List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> ages = new ArrayList<>();
    /**
     * Holds the scenes of one age entry and is refilled in place on each bindData, so a caller
     * holding the list from getSceneList sees the new contents.
     */
    private List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> scenes = new ArrayList<>();
    private AgeAdapter ageAdapter;
    private GroupSelectListener listener = null;

    /**
     * panel and mask are views handed in by the caller; this class only changes their layout
     * params, visibility and background colour.
     */
    private LinearLayout panel;
    private View mask;
    private View contentView;
    private String sex;
    private int groupIndex, ageIndex, sceneIndex;
    private boolean allSelected;
    private boolean fromSelectGroup;


    /**
     * These fields are still unset while BaseView's constructor runs createView, so only bindData
     * and later calls may read them.
     */
    public AgeSelectView(Context context, String sex, int groupIndex, int ageIndex, int scenesIndex, LinearLayout panel, View mask, boolean allSelected, boolean fromSelectGroup) {
        super(context);
        this.sex = sex;
        this.groupIndex = groupIndex;
        this.panel = panel;
        this.mask = mask;
        this.ageIndex = ageIndex;
        this.sceneIndex = scenesIndex;
        this.allSelected = allSelected;
        this.fromSelectGroup = fromSelectGroup;

    }

    @Override
    protected View createView() {
        contentView = View.inflate(context, R.layout.layout_grid_filter, null);

        gridView = (NoScrollGridView) contentView.findViewById(R.id.grid_filter_group);
        arrowView = (ImageView) contentView.findViewById(R.id.iv_filter_arrow);

        gridView.setOnItemClickListener(this);
        return contentView;
    }

    @Override
    protected void bindData(IndexAllData.DataEntity.SelectGroupEntity data) {
        // Cleared first so that repeated setData calls do not stack age lists.
        ages.clear();
        // allSelected takes the first entry of all groups. Otherwise fromSelectGroup takes the man
        // list when sex is "man" and the woman list for any other sex, indexed by groupIndex, with
        // scenes from ageIndex. Without either flag it takes entry groupIndex of all groups, with
        // scenes from its first age. An index outside the stored list throws.
        if (!allSelected) {
            if (fromSelectGroup) {
                if (sex.equals("man")) {
                    List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> age = DBHelper.getInstance(context).getSelectManGroups().get(groupIndex).getAge();
                    List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> scenes = age.get(ageIndex).getScenes();
                    if (this.scenes.size() > 0) {
                        this.scenes.clear();
                    }
                    this.scenes.addAll(scenes);
                    ages.addAll(age);
                } else {
                    List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> age = DBHelper.getInstance(context).getSelectWomanGroups().get(groupIndex).getAge();
                    List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> scenes = age.get(ageIndex).getScenes();
                    if (this.scenes.size() > 0) {
                        this.scenes.clear();
                    }
                    this.scenes.addAll(scenes);
                    ages.addAll(age);
                }
            } else {
                List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> age = DBHelper.getInstance(context).getSelectAllGroups().get(groupIndex).getAge();
                List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> scenes = age.get(0).getScenes();
                if (this.scenes.size() > 0) {
                    this.scenes.clear();
                }
                this.scenes.addAll(scenes);
                ages.addAll(age);
            }


        } else {        //全部分组
            List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> age = DBHelper.getInstance(context).getSelectAllGroups().get(0).getAge();
            List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> scenes = age.get(0).getScenes();
            if (this.scenes.size() > 0) {
                this.scenes.clear();
            }
            this.scenes.addAll(scenes);
            ages.addAll(age);
        }

        // "全部" is added only when the first entry is not already titled that way; the added entry
        // has id "0", which a tap on it reports as the group id.
        if (!ages.get(0).getTitle().equals("全部")) {
            IndexData.DataEntity.SelectGroupEntity.AgeEntity entity = new IndexData.DataEntity.SelectGroupEntity.AgeEntity();
            entity.setId("0");
            entity.setTitle("全部");
            ages.add(0, entity);
            if (ageAdapter != null) {
                ageAdapter.notifyDataSetChanged();
            }
        }
        // The adapter is made once around the ages list and then kept; later binds only notify it,
        // because ages is changed in place.
        if (ageAdapter == null) {
            ageAdapter = new AgeAdapter(context, ages);
            gridView.setAdapter(ageAdapter);
        } else {
            ageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so its contents change on the next bindData.
     */
    public List<IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity> getSceneList() {
        return scenes;
    }


    public void setSelectedIndex(int selectedIndex) {
        // Only a changed index is forwarded, so repeating the current value does nothing;
        // ageAdapter must already exist.
        if (selectedIndex != this.selectedIndex) {
            ageAdapter.setSelectedPosition(selectedIndex);
            this.selectedIndex = selectedIndex;
        }
    }


    public void showPanel() {
        // Needs a RelativeLayout parent and a measured panel. The top margin puts the panel one
        // height above its slot, then ExpandAnimation gets a range from minus that height to 0,
        // with 200 as its last argument.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel.getLayoutParams();
        lp.topMargin = -panel.getMeasuredHeight();
        lp.height = panel.getMeasuredHeight();
        panel.setLayoutParams(lp);
        panel.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(panel, -panel.getMeasuredHeight(), 0, 200);
        panel.startAnimation(animation);
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(context.getResources().getColor(R.color.select_mask_black));
    }

    /**
     * The animated path gives ExpandAnimation the reverse range with 300, while the other path
     * sets the top margin straight to minus the measured height. Either way the mask takes the
     * white mask colour and is hidden.
     */
    public void hidePanel(boolean isAnimate) {
        if (isAnimate) {
            ExpandAnimation animation = new ExpandAnimation(panel, 0, -panel.getMeasuredHeight(), 300);
            panel.startAnimation(animation);
            panel.setVisibility(View.INVISIBLE);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel.getLayoutParams();
            lp.topMargin = -panel.getMeasuredHeight();
            panel.setLayoutParams(lp);
            panel.setVisibility(View.INVISIBLE);
        }
        mask.setBackgroundColor(context.getResources().getColor(R.color.select_mask_white));
        mask.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener != null) {
            // position counts any prepended "全部" entry, and the id and title come from the ages
            // field rather than the adapter's current items.
            String name = ages.get(position).getTitle();
            String group_id = ages.get(position).getId();
            listener.onGroupSelected(group_id, name, position);
        }
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Reads from the adapter, not the ages field, so it reflects items set by selectGroup.
     */
    public List<IndexData.DataEntity.SelectGroupEntity.AgeEntity> getAges() {
        return ageAdapter.getItems();
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    /**
     * The button is looked up on each call, not cached.
     */
    public View getLastButton() { return contentView.findViewById(R.id.btn_filter_popup_last); }

    /**
     * 人员分组被点中，更新年龄
     */
    public void selectGroup(int tab, int position) {
        // tab 0 = all groups, 1 = woman, 2 = man. Any other value does nothing. These
        // lists get no "全部" prepend here.
        switch (tab) {
            case 0:
                // After the swap, the panel height is recomputed for the new item count and the
                // first item is selected.
                ageAdapter.setItems(DBHelper.getInstance(context).getSelectAllGroups().get(position).getAge());
                resizePanel(gridView);
                setSelectedIndex(0);
                break;
            case 1:
                ageAdapter.setItems(DBHelper.getInstance(context).getSelectWomanGroups().get(position).getAge());
                resizePanel(gridView);
                setSelectedIndex(0);
                break;
            case 2:
                ageAdapter.setItems(DBHelper.getInstance(context).getSelectManGroups().get(position).getAge());
                resizePanel(gridView);
                setSelectedIndex(0);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        hidePanel(true);
    }


    /**
     * Sums the height of the first item in each row by stepping 3 positions. With 7 items it
     * measures positions 0, 3 and 6, and at 40 px each that totals 120 px, to which 49 dp
     * converted by DensityUtil is added. Each item is created fresh through getView with no
     * recycled view and measured with unspecified specs (0, 0). If the grid has no adapter,
     * nothing changes.
     */
    public void resizePanel(GridView grid) {
        ListAdapter listAdapter = grid.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;

            for (int i = 0, len = listAdapter.getCount(); i < len; i += 3) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, grid);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 累加每行首项的高度
            }


            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = totalHeight + DensityUtil.dip2px(context, 49);
            Logger.log(tag, "totalHeight:" + totalHeight);
            panel.setLayoutParams(params);

        }
    }
}
