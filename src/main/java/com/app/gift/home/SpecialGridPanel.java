/*
 * Shows every special of a SpecialData in a grid, highlights one through SpecialAdapter and
 * forwards taps to a GridItemClickListener. bindData creates a fresh adapter for each data set, so
 * showPanel and onItemClick need bindData to have run. showPanel and hidePanel animate a
 * LinearLayout passed by the caller, not this view's root. They move it between minus its measured
 * height and 0, and show or hide an overlay with it.
 */
package com.app.gift.home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.app.gift.Adapter.SpecialAdapter;
import com.app.gift.Entity.SpecialData;
import com.app.gift.R;
import com.app.gift.anim.ExpandAnimation;

/**
 * Grid of all specials that slides down from above its container; the current special is
 * highlighted.
 */
public class SpecialGridPanel extends BaseView<SpecialData> implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private View bottomLayout;
    private SpecialAdapter adapter;
    private GridItemClickListener itemClickListener;

    public SpecialGridPanel(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.special_grid_panel, null);
        gridView = (GridView) view.findViewById(R.id.special_panel_grid);
        bottomLayout = view.findViewById(R.id.popgrid_bottomLayout);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    protected void bindData(SpecialData data) {
        // A new adapter per bind drops any earlier highlight.
        adapter = new SpecialAdapter(context, data.getData());
        gridView.setAdapter(adapter);
    }

    public void setItemClickListener(GridItemClickListener listener) {
        itemClickListener = listener;
    }

    public View getPanelContainer() {
        return getRootView();
    }

    public View getBottomLayout() {
        return bottomLayout;
    }

    /**
     * Slides the panel down from minus its height, with the special at position highlighted.
     */
    public void showPanel(View overlay, LinearLayout panel, int position) {
        adapter.setSelectedPosition(position);
        // The panel is measured at its parent's exact width with an unspecified height, which
        // gives the full content height. At 600 px, the panel slides from a top of -600 to 0 over
        // 300 ms.
        panel.measure(View.MeasureSpec.makeMeasureSpec(((View) panel.getParent()).getWidth(), View.MeasureSpec.EXACTLY), 0);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(new ExpandAnimation(panel, -panel.getMeasuredHeight(), 0, 300));
        overlay.setVisibility(View.VISIBLE);
    }

    public void hidePanel(View overlay, LinearLayout panel) {
        // Uses the height from the last showPanel. Only the overlay's visibility changes here; the
        // panel's visibility is left as it was.
        panel.startAnimation(new ExpandAnimation(panel, 0, -panel.getMeasuredHeight(), 300));
        overlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Called after a pick: closes the panel.
     */
    public void closeAfterPick(View overlay, LinearLayout panel) {
        hidePanel(overlay, panel);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight moves to the tapped item before the listener runs, and moves even when no
        // listener is set.
        adapter.setSelectedPosition(position);
        if (itemClickListener != null) {
            itemClickListener.onGridItemClick(parent, view, position, id);
        }
    }
}
