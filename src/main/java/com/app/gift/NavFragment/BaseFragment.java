/*
 * Base fragment that wraps each subclass layout in a shared frame: a vertical LinearLayout holding
 * a RelativeLayout, in which the subclass view, a hidden loading/retry view and an empty-state
 * view are stacked. onCreate builds the frame and both overlay views once per fragment instance.
 * onCreateView then inflates getLayoutId, calls initView and places everything in the frame.
 * Subclasses find views through findViewById, which searches only the inflated content, and switch
 * the overlays with showLoading and showEmpty. hasTitleBar is called during onCreate, before any
 * subclass view exists.
 */
package com.app.gift.NavFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.ViewUtils;

/**
 * @description 在此封装Fragment的基本操作：<br/>
 * a、在构造Fragment的时候加载loading布局<br/>
 * b、封装无数据的加载布局<br/>
 * c、封装数据加载不出来时--点击刷新数据<br/>
 */
public abstract class BaseFragment extends Fragment{

    /**
     * Simple name of the runtime subclass, so each subclass logs under its own tag.
     */
    protected final String TAG=getClass().getSimpleName();
    protected Context context;
    private LinearLayout rootContainer;
    //自定义浮窗加载布局
    private View loadingView;
    private Button retryButton;//重试按钮
    //正儿八经的数据显示布局，采取相对布局，为了添加loading和noData
    private RelativeLayout contentLayout;
    //加载出来的源View
    private View contentView;
    //空数据展示
    private TextView emptyText;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, getClass().getSimpleName() + "onCreate");
        // Captured once in onCreate; it holds whatever getActivity returns at that moment.
        context = getActivity();
        rootContainer = new LinearLayout(getActivity());
        rootContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        rootContainer.setBackgroundColor(Color.parseColor("#ECEAEB"));
        initLoadingView();

        contentLayout = new RelativeLayout(getActivity());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initEmptyView();
    }

    //初始化加载及重试布局，有标题栏时顶部留出的距离较小
    private void initLoadingView() {
        loadingView = View.inflate(getActivity(), R.layout.loading_layout, null);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hasTitleBar()) {
            lParams.topMargin = DensityUtil.dpToPx(getActivity(), 47.0F);
        } else {
            lParams.topMargin = DensityUtil.dpToPx(getActivity(), 94.0F);
        }
        loadingView.setLayoutParams(lParams);
        // Hidden at start; showLoading(true) reveals it.
        loadingView.setVisibility(View.GONE);
        retryButton = (Button) loadingView.findViewById(R.id.retry);
    }

    //初始化整个Fragment无数据时候的统一展示布局
    private void initEmptyView() {
        RelativeLayout.LayoutParams lParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView=View.inflate(getActivity(), R.layout.layout_error, null);
        emptyView.setLayoutParams(lParams);
        emptyText=(TextView)emptyView.findViewById(R.id.error_text);
    }

    /**
     * 为listview或者gridView添加判定滚动到底部判定标识的监听器
     *
     * @param listView 数据源布局
     * @param maxItem  到达倒数第几个item的时候开始加载数据
     */
    public void setLoadMoreListener(PullRefreshListView listView, int maxItem) {
        // maxItem becomes the listener's threshold. With 1 and 20 rows, load more starts once
        // position 19 is visible.
        listView.setOnScrollListener(new LoadMoreScrollListener(this, maxItem,listView));
    }

    /**
     * 全局统一container(追加loading,空状态视图)
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // initView runs after contentView exists, so subclass findViewById calls inside it work. A
        // findViewById call before onCreateView would dereference a null contentView.
        initView(savedInstanceState);
        // The add order sets the drawing order, so the loading and empty views are drawn over the
        // content. A view made again for the same fragment takes them from the last one.
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
        contentLayout.addView(loadingView);
        contentLayout.addView(emptyView);//空状态视图
        // rootContainer and contentLayout are built once in onCreate and reused, so contentLayout
        // is detached before it is added again; adding a view that still has a parent throws.
        if (contentLayout.getParent() != null) {
            ViewUtils.removeFromParent(contentLayout);
        }
        rootContainer.addView(contentLayout);
        return rootContainer;
    }

    /**
     * 子类findViewById直接在数据显示的布局View上寻找
     *
     * @param id int
     * @return View
     */
    protected View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * 数据加载出错时，点击重试监听
     *
     * @param listener OnClickListener
     */
    protected void setRetryListener(View.OnClickListener listener) {
        // retryButton comes from loading_layout, so the listener can only be clicked while the
        // loading view is visible.
        retryButton.setOnClickListener(listener);
    }

    public void showLoading(boolean showloading) {
        if(showloading){
            loadingView.setVisibility(View.VISIBLE);
        }else {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void showEmpty(boolean needShow) {
        if(needShow){
            // The text is reset to error_no_data each time the empty view is shown.
            emptyText.setText(R.string.error_no_data);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    abstract protected int getLayoutId();

    abstract protected void initView(Bundle savedInstanceState);

    /**
     * Read once in onCreate to pick the loading view's top margin; a later change in its answer
     * does not move that margin.
     */
    abstract protected boolean hasTitleBar();
}
