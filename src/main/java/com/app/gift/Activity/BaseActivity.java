/*
 * Builds every screen inside a shared frame: a nav bar with back, title and two optional buttons,
 * the subclass layout placed in base_content, and progress, no-network and no-data views over it.
 * onCreate inflates the frame and applies the hasActionBar, isBtnBackVisible and
 * isNeedCustomBackOnClick hooks. It then inflates getLayoutID into the content area and sets the
 * frame as the content view. Only after that does it call initUI, so subclass code there can find
 * its own views. The show methods switch overlays between VISIBLE and GONE.
 */
package com.app.gift.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.util.AppInfoUtil;

/**
 * Base of all screens: a nav bar, the subclass layout below it, and progress, no-network and
 * no-data views over the content.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();

    private View actionbarParent;
    private ImageView btnBack;
    private TextView titleText;
    private Button otherButton;
    private ImageButton otherImageButton;
    private View progressView;
    private TextView progressText;
    private View noWifiView;
    private Button reloadButton;
    private TextView noDataView;

    protected abstract int getLayoutID();

    protected abstract void initUI();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppInfoUtil.init(this);
        super.onCreate(savedInstanceState);
        View frame = getLayoutInflater().inflate(R.layout.base_activity, null);
        actionbarParent = frame.findViewById(R.id.navbar_layout);
        btnBack = (ImageView) frame.findViewById(R.id.navbar_btn_back);
        titleText = (TextView) frame.findViewById(R.id.title);
        otherButton = (Button) frame.findViewById(R.id.other);
        otherImageButton = (ImageButton) frame.findViewById(R.id.ib_other);
        progressView = frame.findViewById(R.id.progress);
        progressText = (TextView) frame.findViewById(R.id.progress_text);
        noWifiView = frame.findViewById(R.id.no_wifi_view);
        reloadButton = (Button) frame.findViewById(R.id.btn_reload);
        noDataView = (TextView) frame.findViewById(R.id.no_data_view);
        // The overlays swallow taps so they do not reach the content below.
        noWifiView.setOnClickListener(new BaseActivityNoOpClickListener(this));
        noDataView.setOnClickListener(new BaseActivityNoOpClickListener(this));
        // These hooks run during onCreate before initUI, so overrides cannot rely on fields that
        // initUI sets.
        actionbarParent.setVisibility(hasActionBar() ? View.VISIBLE : View.GONE);
        btnBack.setVisibility(isBtnBackVisible() ? View.VISIBLE : View.GONE);
        // A subclass that returns true gets no handler here and must attach its own through
        // getBtnBack.
        if (!isNeedCustomBackOnClick()) {
            btnBack.setOnClickListener(new BaseActivityFinishClickListener(this));
        }
        getLayoutInflater().inflate(getLayoutID(), (ViewGroup) frame.findViewById(R.id.base_content), true);
        setContentView(frame);
        // Runs after setContentView, so findViewById in initUI sees the subclass layout.
        initUI();
    }

    protected boolean hasActionBar() {
        return true;
    }

    protected boolean isBtnBackVisible() {
        return false;
    }

    protected boolean isNeedCustomBackOnClick() {
        return false;
    }

    /**
     * Always hides the text line; the int variants show it again after this call.
     */
    public void showProgressBar(boolean show) {
        progressText.setVisibility(View.GONE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showProgressBar(int res) {
        showProgressBar(res, true);
    }

    /**
     * res is a string resource id; the text view is made visible even when show is false.
     */
    public void showProgressBar(int res, boolean show) {
        showProgressBar(show);
        progressText.setText(res);
        progressText.setVisibility(View.VISIBLE);
    }

    public void setNavTitle(String title) {
        titleText.setText(title);
    }

    public void setNavTitle(int res) {
        titleText.setText(res);
    }

    public ImageView getBtnBack() {
        return btnBack;
    }

    public Button getOtherButton() {
        return otherButton;
    }

    public ImageButton getOtherImageButton() {
        return otherImageButton;
    }

    public View getActionbarParent() {
        return actionbarParent;
    }

    public void showNoWifi(boolean show) {
        noWifiView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnBtnReloadClickListener(View.OnClickListener listener) {
        reloadButton.setOnClickListener(listener);
    }

    public void showNodataView(boolean show) {
        noDataView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showNodataView(String text) {
        noDataView.setText(text);
        showNodataView(true);
    }

    /**
     * Sets the list's scroll listener, replacing any it had; threshold is passed to
     * LoadMoreScrollListener unchanged.
     */
    public void setPRListViewAutoLoadMore(PullRefreshListView listView, int threshold) {
        listView.setOnScrollListener(new LoadMoreScrollListener(this, threshold, listView));
    }
}
