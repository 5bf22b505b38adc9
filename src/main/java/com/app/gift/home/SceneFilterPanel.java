/*
 * Fills a grid with scenes, reports taps to an OnSceneSelectListener, and slides a caller-supplied
 * panel and mask in and out. Scenes come from the AgeSelectView (bindData, updateByAge) or from
 * DBHelper's groups (updateByPeople), and all three paths go through fill. fill refills the one
 * scenes list in place, creates the adapter on first use only and highlights position 0.
 * createView must run before the first fill, since fill sets the adapter on gridView. open and
 * close touch only the panel and mask given to the constructor.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.gift.Adapter.ScenesAdapter;
import com.app.gift.Entity.IndexAllData;
import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.IndexData.DataEntity.SelectGroupEntity.AgeEntity.ScenesEntity;
import com.app.gift.R;
import com.app.gift.Widget.NoScrollGridView;
import com.app.gift.anim.ExpandAnimation;
import com.app.gift.api.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene filter panel: the scenes of the age picked in the age panel, with "全部" (id "0") at
 * position 0 when all is set. It slides in and out like AgeSelectView.
 */
public class SceneFilterPanel extends BaseView<IndexAllData.DataEntity.SelectGroupEntity> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private NoScrollGridView gridView;
    /**
     * -1 means nothing is highlighted yet; setSelection skips an index equal to this value.
     */
    private int selectedIndex = -1;
    private final List<ScenesEntity> scenes = new ArrayList<>();
    private ScenesAdapter scenesAdapter;
    private OnSceneSelectListener listener;
    private final AgeSelectView agePanel;
    private final LinearLayout panel;
    private final View mask;
    private final boolean all;
    private boolean selected;

    /**
     * agePanel must have bound its data, since the scenes come from it.
     */
    public SceneFilterPanel(Context context, AgeSelectView agePanel, LinearLayout panel, View mask, boolean all) {
        super(context);
        this.agePanel = agePanel;
        this.panel = panel;
        this.mask = mask;
        this.all = all;
    }

    @Override
    protected View createView() {
        View contentView = View.inflate(context, R.layout.layout_grid_filter, null);
        gridView = (NoScrollGridView) contentView.findViewById(R.id.grid_filter_group);
        gridView.setOnItemClickListener(this);
        contentView.findViewById(R.id.btn_filter_popup_last).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void bindData(IndexAllData.DataEntity.SelectGroupEntity data) {
        fill(agePanel.getSceneList());
    }

    private void fill(List<ScenesEntity> list) {
        scenes.clear();
        // list must not be null; addAll would throw on it.
        scenes.addAll(list);
        // "全部" is added only when all is set and the list does not already start with it. For
        // example, [A, B] becomes [全部, A, B], [全部, A] stays as it is, and an empty list becomes
        // [全部].
        if (all && (scenes.isEmpty() || !"全部".equals(scenes.get(0).getTitle()))) {
            ScenesEntity entity = new ScenesEntity();
            entity.setId("0");
            entity.setTitle("全部");
            scenes.add(0, entity);
        }
        // The adapter is built once with the scenes list; later fills reuse it and change that
        // same list.
        if (scenesAdapter == null) {
            scenesAdapter = new ScenesAdapter(context, scenes);
            gridView.setAdapter(scenesAdapter);
        }
        // Resetting to -1 makes the setSelection(0) below always reach the adapter, even when 0
        // was highlighted before the refill.
        selectedIndex = -1;
        setSelection(0);
    }

    public View getView() {
        return getRootView();
    }

    public void setOnSelectListener(OnSceneSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter exists only after fill, so calling this earlier throws.
     */
    public void setSelection(int index) {
        if (index != selectedIndex) {
            scenesAdapter.setSelectedPosition(index);
            selectedIndex = index;
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Shows the scenes of the age at this position of the age grid; the prepended "全部" age has
     * none, so it shows the age panel's first scenes.
     */
    public void updateByAge(int position) {
        List<ScenesEntity> list = agePanel.getAges().get(position).getScenes();
        fill(list != null ? list : agePanel.getSceneList());
    }

    /**
     * Shows the scenes of the first age of group position in tab 0 all, 1 woman or 2 man.
     */
    public void updateByPeople(int tab, int position) {
        DBHelper db = DBHelper.getInstance(context);
        // Any tab other than 1 or 2 reads all groups; for example, tab 0 or 5 gives
        // getSelectAllGroups.
        List<IndexData.DataEntity.SelectGroupEntity> groups = tab == 1 ? db.getSelectWomanGroups()
                : tab == 2 ? db.getSelectManGroups() : db.getSelectAllGroups();
        // Takes age 0 of the group, so the group at position must exist and have at least one age.
        fill(groups.get(position).getAge().get(0).getScenes());
    }

    public void open() {
        // Measured at the panel's width, so the grid's rows after a refill are counted.
        panel.measure(View.MeasureSpec.makeMeasureSpec(((View) panel.getParent()).getWidth(), View.MeasureSpec.EXACTLY), 0);
        // The height spec of 0 is UNSPECIFIED, so the measured height is the full content height.
        // The panel is pinned to that height and placed just above its slot; with a height of 480
        // px, it animates over 200 ms from a top of -480 to 0.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel.getLayoutParams();
        lp.topMargin = -panel.getMeasuredHeight();
        lp.height = panel.getMeasuredHeight();
        panel.setLayoutParams(lp);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(new ExpandAnimation(panel, -panel.getMeasuredHeight(), 0, 200));
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(context.getResources().getColor(R.color.select_mask_black));
    }

    /**
     * Both branches use the height measured by the last open; before any open it is 0.
     */
    public void close(boolean animate) {
        if (animate) {
            panel.startAnimation(new ExpandAnimation(panel, 0, -panel.getMeasuredHeight(), 300));
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel.getLayoutParams();
            lp.topMargin = -panel.getMeasuredHeight();
            panel.setLayoutParams(lp);
        }
        panel.setVisibility(View.INVISIBLE);
        // Restores the white mask colour, undoing the black set in open, before hiding the mask.
        mask.setBackgroundColor(context.getResources().getColor(R.color.select_mask_white));
        mask.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are dropped until a listener is set; when "全部" was prepended, position 0 reports id
        // "0".
        if (listener != null) {
            listener.onSceneSelected(scenes.get(position).getId(), scenes.get(position).getTitle(), position);
        }
    }

    @Override
    public void onClick(View v) {
        // The button closes with the 300 ms slide.
        close(true);
    }
}
