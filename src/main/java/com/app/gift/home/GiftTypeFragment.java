/*
 * Shows a grid of raider types from IndexData, plus a layout that slides open and shut with
 * ExpandAnimation. bindData puts one fixed entry (id 10001) in front of the server list and one
 * (id 111) after it, then hands the list to RaiderTypeAdapter. Grid taps go through
 * GridItemClickListener2 to the GridItemSelectListener that was set, if any. expandLayout
 * remembers the layout, mask and parent it opened, so a tap on the more view collapses those same
 * views. expandLayout and setSelectedPosition use typeAdapter, so bindData has to run before them.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.gift.Adapter.RaiderTypeAdapter;
import com.app.gift.Entity.IndexData;
import com.app.gift.Entity.IndexData.DataEntity;
import com.app.gift.R;
import com.app.gift.Widget.NoScrollGridView;
import com.app.gift.anim.ExpandAnimation;
import com.app.gift.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftTypeFragment extends BaseView<IndexData> implements
        View.OnClickListener {
    private RaiderTypeAdapter typeAdapter;
    private NoScrollGridView gridView;
    /**
     * Package-private so that GridItemClickListener2 can read it. It stays null until
     * setItemClickListener is called, and grid taps are ignored while it is null.
     */
    GridItemSelectListener itemClickListener = null;
    private LinearLayout contentLayout;
    private RelativeLayout moreView;
    private LinearLayout expandedLayout;
    private View expandedMask;
    private LinearLayout expandedParent;
    private int selectedPosition = -1;
    /**
     * Kept across bindData calls and rebuilt on each one, so that it holds the two fixed entries
     * around the server items.
     */
    private List<DataEntity.RaidertypeEntity> raiderTypes = new ArrayList<DataEntity.RaidertypeEntity>();

    public GiftTypeFragment(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View containerView = LayoutInflater.from(context).inflate(R.layout.gift_type_layout, null);
        gridView = (NoScrollGridView) containerView.findViewById(R.id.grid_view);
        contentLayout = (LinearLayout) containerView.findViewById(R.id.fragment_content_layout);
        RelativeLayout contentRootLayout = (RelativeLayout) containerView.findViewById(R.id.content_layout);
        moreView = (RelativeLayout) containerView.findViewById(R.id.more);
        moreView.setOnClickListener(this);
        return containerView;
    }

    @Override
    protected void bindData(IndexData data) {
        List<DataEntity.RaidertypeEntity> raidertypeEntities = data.getData()
                .getRaidertype();
        DataEntity.RaidertypeEntity raidertypeEntity = new DataEntity.RaidertypeEntity();
        raidertypeEntity.setTitle(("" + ""));
        raidertypeEntity.setId("10001");
        // Clearing first keeps a repeated bindData from stacking extra fixed entries. For example,
        // with 6 server types the list always ends up with 8 items.
        raiderTypes.clear();
        raiderTypes.add(raidertypeEntity);
        raiderTypes.addAll(raidertypeEntities);

        DataEntity.RaidertypeEntity moreRaidertypeEntity = new DataEntity.RaidertypeEntity();
        moreRaidertypeEntity.setTitle("" + "");
        moreRaidertypeEntity.setId("111");
        LogUtil.log(tag, "datas.size:" + raiderTypes.size());
        // Adding at index size() appends, so the entry with id 111 is always last. The log line
        // above counts the list before this add, so it shows 7 in the 6-type example.
        raiderTypes.add(raiderTypes.size(), moreRaidertypeEntity);
        // A new adapter is made on every bind, so a highlight set through the old adapter no
        // longer shows in the grid.
        typeAdapter = new RaiderTypeAdapter(context, raiderTypes);
        gridView.setAdapter(typeAdapter);

        gridView.setOnItemClickListener(new GridItemClickListener2(this));

    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void onClick(View v) {
        // Nothing to collapse before the menu has been expanded once.
        if (expandedLayout != null) {
            collapseLayout(expandedLayout, expandedMask, expandedParent);
        }
    }

    /**
     * Runs the reverse of expandLayout: ExpandAnimation gets 0 and then minus the parent's
     * measured height, and the mask goes back to transparent.
     */
    public void collapseLayout(LinearLayout layout, final View mask,
                               LinearLayout parentLayout) {
        mask.setBackgroundColor(context.getResources().getColor(
                R.color.transparent));
        ExpandAnimation contractAnim = new ExpandAnimation(
                layout,
                0,
                -parentLayout.getMeasuredHeight(),
                300);
        layout.startAnimation(contractAnim);
        // The layout becomes INVISIBLE right after startAnimation returns, not when the animation
        // finishes.
        layout.setVisibility(View.INVISIBLE);

    }

    /**
     * Saves the three views for onClick, highlights position in the adapter, shows the layout and
     * darkens the mask, then animates from minus the parent's measured height to 0. If the parent
     * has not been measured yet, both ends are 0.
     */
    public void expandLayout(LinearLayout layout, View mask,
                             LinearLayout parentLayout, int position) {
        this.expandedLayout = layout;
        this.expandedMask = mask;
        this.expandedParent = parentLayout;
        setSelectedPosition(position);
        layout.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(context.getResources().getColor(R.color.black));
        ExpandAnimation expandAnim = new ExpandAnimation(
                layout,
                -parentLayout.getMeasuredHeight(),
                0,
                300);

        layout.startAnimation(expandAnim);

    }

    public void setSelectedPosition(int position) {
        typeAdapter.setSelectedPosition(position);
    }

    public void setItemClickListener(GridItemSelectListener listener) {
        itemClickListener = listener;
    }
}
