/*
 * Stacks three status views (a loading hint, a prompt with a button, and an error panel) above a
 * subclass's own layout in one vertical LinearLayout. onCreate builds the container and the three
 * status views once for each fragment instance. onCreateView inflates the subclass layout from
 * getLayoutId, re-adds the status views, lets bindContent wire up the new layout, and then appends
 * it last. Subclasses switch the status views through the protected setters, so those calls only
 * work after onCreate has run. bindScrollListener attaches a LoadMoreScrollListener built from
 * this fragment, a type number and the list.
 */
package com.app.gift.CategoryFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.R;
import com.app.gift.Widget.PullRefreshListView;
import com.app.gift.util.DensityUtil;

public abstract class SecondBaseFragment extends Fragment {

    private LinearLayout contentLayout; // 内容根视图
    private View contentView;           // 内容视图项，需要子类实现
    private TextView hintText;          // 提示加载视图文本
    private View hintView;              // 提示加载视图
    private View actionView;            // 需要用户操作的视图
    private Button actionButton;        // 需要用户操作的按钮

    private TextView errorText;         // 错误提示文本
    private View errorView;             // 错误提示视图
    private ImageView errorImage;       // 错误提示图片

    /**
     * Simple name of the runtime subclass, so log lines from each subclass carry that subclass's
     * own name.
     */
    protected final String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container and status views are built here rather than in onCreateView, so the same
        // objects, with their visibility and text, survive a rebuilt view hierarchy.
        contentLayout = new LinearLayout(getActivity());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#ECEAEB"));
        // These calls need getActivity, so they run after super.onCreate; initHintView sets no
        // visibility, while the action and error views both start GONE.
        initHintView();
        initActionView();
        initErrorView();
    }

    private void initErrorView() {
        RelativeLayout.LayoutParams errorViewParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        errorViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inflated with a null parent, so the layout params are set by hand on the next line;
        // errorImage and errorText are looked up inside this view and are null if the layout lacks
        // those ids.
        errorView= View.inflate(getActivity(), R.layout.loading_view,null);
        errorView.setLayoutParams(errorViewParam);
        errorImage= (ImageView) errorView.findViewById(R.id.request_error_img);
        errorText= (TextView) errorView.findViewById(R.id.status_text);
        errorView.setVisibility(View.GONE);
    }
    private void initHintView() {
        RelativeLayout.LayoutParams hintViewParam = new RelativeLayout.LayoutParams(
               RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        hintViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Same pattern as the error view, with a null parent and params set by hand; only the text
        // view is kept, because setHintVisible rewrites its text.
        hintView = View.inflate(getActivity(), R.layout.hint_loading_view, null);
        hintView.setLayoutParams(hintViewParam);
        hintText = (TextView) hintView.findViewById(R.id.hint_text);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 这里不要添加到容器
        contentView = inflater.inflate(getLayoutId(), container, false);
        // A view made again for the same fragment takes the status views from the last one.
        contentLayout.removeAllViews();
        // The order of the addView calls fixes the vertical stacking: hint, action prompt, error
        // panel, and then the subclass content at the bottom.
        contentLayout.addView(hintView);
        contentLayout.addView(actionView);
        contentLayout.addView(errorView);
        // bindContent runs before contentView is attached and before this method returns, so
        // subclasses must find views through the contentView they are given, since getView is
        // still null here.
        bindContent(contentView, savedInstanceState);
        contentLayout.addView(contentView);
        return contentLayout;
    }

    protected abstract int getLayoutId();
    protected abstract void bindContent(View contentView, Bundle savedInstanceState);

    /**
     * 隐藏或显示提示加载视图
     *
     * @param show 为真则显示，否则隐藏
     */
    protected void setHintVisible(boolean show) {
        if (show) {
            // Each show resets the text to the standard loading string, overwriting any text set
            // earlier.
            hintText.setText(R.string.str_loading);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * 需要用户操作的提示视图的显示与隐藏
     *
     * @param show 为真则显示，否则隐藏
     */
    public void setActionVisible(boolean show) {
        if (show) {
            actionView.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提示视图的背景色
     *
     * @param color 背景色
     */
    public void setHintBackgroundColor(int color) {
        hintView.setBackgroundColor(color);
    }

    private void initActionView() {
        // The action view starts GONE and only becomes visible through setActionVisible(true).
        actionView = View.inflate(getActivity(), R.layout.third_fragment_item_error, null);
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        actionButton= (Button) actionView.findViewById(R.id.error_reload);
        // 94 dp is converted to pixels for the current screen density and used as the prompt's top
        // margin.
        bp.topMargin = DensityUtil.dipToPx(getActivity(), 94.0f);
        actionView.setLayoutParams(bp);
        actionView.setVisibility(View.GONE);
    }
    /**
     * 显示错误视图
     *    @param info 错误信息StringID
     */
    protected void showError(int info, boolean isNet) {
        errorText.setText(info);
        errorView.setVisibility(View.VISIBLE);
        // With isNet false the image becomes INVISIBLE, which keeps its space in the layout; with
        // true it is shown. The text and panel are set either way.
        if (!isNet) {
            errorImage.setVisibility(View.INVISIBLE);
        } else {
            errorImage.setVisibility(View.VISIBLE);
        }
    }
    /**
     *   隐藏错误视图
     *    @param isVisible 是否显示
     */
    protected void setErrorVisible(boolean isVisible) {
        // Passing true does nothing; only showError and showErrorMessage make the panel visible.
        // Hiding also resets the image to INVISIBLE.
        if (!isVisible) {
            errorView.setVisibility(View.GONE);
            errorImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     *   显示错误信息视图
     * 
     */
    protected void showErrorMessage(String info){
        // Unlike showError, this leaves errorImage as it is, so an image shown by an earlier
        // showError(..., true) stays visible.
        errorText.setText(info);
        errorView.setVisibility(View.VISIBLE);

    }
    /**
     * 绑定ListView滚动监听器
     *
     * @param listView 需要监听滚动的列表
     */
    public void bindScrollListener(PullRefreshListView listView, int type) {
        // The type number is passed unchanged to LoadMoreScrollListener, together with this
        // fragment and the list itself.
        listView.setOnScrollListener(new LoadMoreScrollListener(this, type, listView));
    }

    /**
     * 需要用户操作的按钮添加事件
     *
     * @param listener 事件
     */
    protected void setActionListener(View.OnClickListener listener) {
        // actionButton only exists after onCreate, so calling this earlier throws
        // NullPointerException.
        actionButton.setOnClickListener(listener);
    }
}
