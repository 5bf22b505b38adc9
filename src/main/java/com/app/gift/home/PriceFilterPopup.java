/*
 * Drives a drop-down panel that holds a grid of price entries loaded from DBHelper. show slides
 * the panel down and darkens the mask. dismiss slides or snaps it back and clears the mask. Each
 * grid tap records the entry's numeric id and reports it through OnPriceSelectedListener. bindData
 * ignores its argument and must run before selectIndex, which uses the adapter that bindData
 * creates.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.gift.Adapter.PriceWhereAdapter;
import com.app.gift.Entity.IndexAllData;
import com.app.gift.Entity.IndexData.DataEntity;
import com.app.gift.R;
import com.app.gift.anim.ExpandAnimation;
import com.app.gift.api.DBHelper;
import com.app.gift.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PriceFilterPopup extends BaseView<IndexAllData.DataEntity.SelectGroupEntity> implements AdapterView.OnItemClickListener {
    private OnPriceSelectedListener priceListener = null;
    private GridView priceGrid;
    private PriceWhereAdapter priceAdapter;
    private ImageView arrowView;
    /**
     * Starts at 0, so a first selectIndex(0) leaves the adapter untouched.
     */
    private int selectedIndex = 0;
    /**
     * Numeric id of the last tapped entry. It is 0 until the first tap.
     */
    private int selectedPriceId;
    private LinearLayout panel;
    private View mask;
    /**
     * List handed to PriceWhereAdapter. bindData clears and refills it, so binding again does not
     * duplicate entries.
     */
    private List<DataEntity.PriceWhereEntity> priceItems = new ArrayList<DataEntity.PriceWhereEntity>();

    public PriceFilterPopup(Context context, LinearLayout panel, View mask) {
        super(context);
        this.panel = panel;
        this.mask = mask;
    }

    @Override
    protected View createView() {
        View content = View.inflate(context, R.layout.price_layout, null);
        priceGrid = (GridView) content.findViewById(R.id.price_grid);
        arrowView = (ImageView) content.findViewById(R.id.arrow_view);
        priceGrid.setOnItemClickListener(this);

        return content;
    }

    @Override
    protected void bindData(IndexAllData.DataEntity.SelectGroupEntity selectGroup) {
        List<DataEntity.PriceWhereEntity> prices = DBHelper.getInstance(context).getPriceGroups();
        if (priceItems.size() > 0) {
            priceItems.clear();
        }
        priceItems.addAll(prices);
        priceAdapter = new PriceWhereAdapter(context, priceItems);
        priceGrid.setAdapter(priceAdapter);
    }


    /**
     * Same early return as GroupPopup.selectItem, but the grid is not scrolled.
     */
    public void selectIndex(int index) {
        if (index != selectedIndex) {
            priceAdapter.setSelectedPosition(index);
            selectedIndex = index;
        }
    }

    /**
     * Same slide as GroupPopup.show, but with a duration of 200 and no preselection. The panel
     * must already be measured, or both ends of the animation are 0.
     */
    public void show() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) panel
                .getLayoutParams();
        lp.topMargin = -panel.getMeasuredHeight();
        lp.height = panel.getMeasuredHeight();
        panel.setLayoutParams(lp);

        panel.setVisibility(View.VISIBLE);
        ExpandAnimation expandAnim = new ExpandAnimation(panel,
                -panel.getMeasuredHeight(), 0, 200);
        panel.startAnimation(expandAnim);
        mask.setVisibility(View.VISIBLE);
        mask.setBackgroundColor(context.getResources().getColor(
                R.color.black));
    }

    public int getSelectedPriceId(){
        return selectedPriceId;
    }

    /**
     * Unlike GroupPopup.dismiss, this leaves the adapter and selectedPriceId alone, so reopening
     * the panel keeps the last highlight.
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
        mask.setBackgroundColor(context.getResources().getColor(
                R.color.transparent));
        mask.setVisibility(View.INVISIBLE);
    }

    public void setPriceListener(OnPriceSelectedListener listener) {
        priceListener = listener;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedPriceId is updated on every tap, even when no listener is set. The listener gets
        // the id through String.valueOf (for example 3 becomes "3"), plus the title and position.
        // The tap does not call selectIndex.
        selectedPriceId = priceItems.get(position).getId();
        LogUtil.log(tag, "priceID:" + selectedPriceId);
        if (priceListener != null) {
            String priceTitle = priceItems.get(position).getTitle();
            String priceId = String.valueOf(priceItems.get(position).getId());
            priceListener.onPriceSelected(priceId, priceTitle, position);
        }
    }
}
