/*
 * Shows a guide article in a WebView with a bottom bar for bookmarking and sharing it. launch and
 * launchFromUrl put the title, the rewritten URL and the guide id in the intent; initUI loads the
 * page and asks the server for share content, and onResume sets the bookmark icon from the server,
 * a local database or the logged-out default. Back, from the key or the nav button, steps back
 * through the web history first and keeps a numbered id map in step before leaving the screen.
 * Bookmark taps add or remove the guide depending on the current collected flag, and the results
 * arrive in separate callback objects.
 */
package com.app.gift.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.dialog.ShareDialog;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 攻略详情页面
 */
public class StrategyDetailActivity extends BaseActivity implements View.OnClickListener {
    WebView webView;
    RelativeLayout collectButton, shareButton;
    LinearLayout bottomBar;
    /**
     * Share fields read by ShareDialog on tap; they are set outside this class.
     */
    String shareImage, shareTitle, shareLink, shareContent;
    String strategyId;
    List<String> strategies;
    /**
     * Key of the newest entry in history; it starts at 1 for the first guide and goes down by one
     * on each back step.
     */
    int historyIndex;
    static String logTag = "StrategyDetailActivity";
    private String url;
    /**
     * Content type code sent with the guide id in the share, add and delete requests.
     */
    private final String typeId = "2";
    private TextView collectText;
    private boolean collected;
    private ShareDialog shareDialog;
    /**
     * Set to true whenever back moves the WebView to an earlier page.
     */
    boolean wentBack = false;
    /**
     * Guide ids keyed by historyIndex; back removes the current key, so entry 1 holds the guide
     * the activity was opened with.
     */
    HashMap<Integer, String> history = new HashMap<Integer, String>();
    private WebViewClient webClient = new StrategyDetailWebClient(this);
    private ResponseCallback collectCallback = new StrategyDetailCollectAddCallback(this);
    private ResponseCallback cancelCollectCallback = new StrategyDetailCollectRemoveCallback(this);

    /**
     * The URL goes through replaceUrl and then checkUrl before being stored; initWebView applies
     * checkUrl once more when loading.
     */
    public static void launch(Context context, String title, String url, String id) {
        Intent intent = new Intent(context, StrategyDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", DensityUtil.checkUrl(DensityUtil.replaceUrl(url)));
        intent.putExtra("id", id);
        Logger.log(logTag, "替换前的url:" + url);
        context.startActivity(intent);
    }

    public static void launchFromUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, StrategyDetailActivity.class);
        intent.putExtra("title", title);
        // Takes everything after the first "id=" to the end; for example ".../detail?id=42" gives
        // "42", and any later parameters are kept in the id.
        String id = url.substring(url.indexOf("id=") + 3, url.length());
        intent.putExtra("url", DensityUtil.checkUrl(DensityUtil.replaceUrl(url)));
        intent.putExtra("id", id);
        Logger.log(logTag, "替换前的url:" + url);
        context.startActivity(intent);
    }

    @Override protected int getLayoutID() {
        return R.layout.activity_strategy_detail;
    }

    @Override protected void initUI() {
        url = getIntent().getStringExtra("url");
        strategyId = getIntent().getStringExtra("id");
        Logger.log(logTag, "id---------:" + strategyId + "mUrl:" + url);
        //调用back键前让id入栈
        historyIndex = 1;
        history.put(historyIndex, strategyId);
        setNavTitle(R.string.strategy_title);
        initWebView();
        loadStrategy();
    }

    /**
     * Shows progress and requests share content for this guide with typeId; the callback object
     * holds this activity.
     */
    final void loadStrategy() {
        showProgressBar(true);
        ApiRequests.shareContent(this, strategyId, typeId, new StrategyDetailInitCallback(this));
    }

    /**
     * Walks the bookmarked ids, setting the flag true and stopping on a match and setting it false
     * on each id passed before; an empty list leaves the current flag unchanged.
     */
    void updateCollectState(AllCollectIDData idData) {
        List<String> ids = idData.getData().getStrategys();
        for (int i = 0; i < ids.size(); i++) {
            if (strategyId.equals(ids.get(i))) {
                setCollected(true);
                break;
            } else {
                setCollected(false);
            }
        }
    }

    /**
     * Fetches the user's bookmarks from the server; the callback holds this activity.
     */
    final void loadCollectStatus() {
        ApiRequests.loadCollections(this, new StrategyDetailCollectStatusCallback(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.strategy_webView);
        collectButton = (RelativeLayout) findViewById(R.id.strategy_collect);
        shareButton = (RelativeLayout) findViewById(R.id.strategy_share);
        collectText = (TextView) findViewById(R.id.strategy_collect_text);
        bottomBar = (LinearLayout) findViewById(R.id.strategy_bottombar);
        getBtnBack().setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        // The cache is cleared once before the cache mode and app cache are set.
        webView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);//可以加载缓存数据
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        // On KitKat and later the cache is used before the network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Extra settings and the request headers come from HttpHeaderUtils and are applied before
        // the first load.
        HttpHeaderUtils.applySettings(StrategyDetailActivity.this, webSettings);
        webView.setWebViewClient(webClient);
        String checkUrl = DensityUtil.checkUrl(url);
        Logger.log(logTag, "check:" + checkUrl);
        webView.loadUrl(checkUrl, HttpHeaderUtils.getHeaders(StrategyDetailActivity.this));
    }

    @Override protected boolean isBtnBackVisible() {
        return true;
    }

    @Override protected boolean isNeedCustomBackOnClick() {
        return true;
    }

    /**
     * 按下返回键的处理
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Going back in the WebView instead of calling super keeps the activity open, and
                // drops the newest history entry so the map follows the page.
                if (webView.canGoBack()) {
                    webView.goBack();
                    wentBack = true;
                    history.remove(historyIndex);
                    historyIndex--;
                    return false;
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * The WebView is resumed first; then the bookmark icon is refreshed on every resume, since a
     * login or a change elsewhere may have happened meanwhile.
     */
    @Override protected void onResume() {
        super.onResume();
        webView.onResume();
        //如果登录了,则查询数据库
        if (UserSessionUtil.isLoggedIn() && PrefUtil.getBoolean("is_first_getcollect", true)) {//登录且第一次查询的情况
            Logger.log(logTag, "第一次加载");
            showProgressBar(true);
            loadCollectStatus();
        } else if (UserSessionUtil.isLoggedIn() && !PrefUtil.getBoolean("is_first_getcollect", true)) {
            Logger.log(logTag, "非第一次加载且已登录,使用缓存");
            updateCollectState(DBHelper.getInstance(StrategyDetailActivity.this).getCollectIds());
        } else {
            Logger.log(logTag, "未登录");
            setCollected(false);
        }

    }

    /**
     * The bookmark action depends on the collected flag, and logged-out users are sent to
     * LoginActivity instead.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.strategy_collect:
                if (UserSessionUtil.isLogin()) {
                    //根据当前collected判断是否操作
                    if (!collected) {
                        //如果未添加就添加
                        showProgressBar(true);
                        ApiRequests.addCollection(StrategyDetailActivity.this, strategyId, typeId, collectCallback);
                    } else {
                        //如果已收藏
                        showProgressBar(true);
                        ApiRequests.deleteCollection(StrategyDetailActivity.this, strategyId, typeId, cancelCollectCallback);
                    }
                } else {
                    startActivity(new Intent(StrategyDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.strategy_share:
                // The share dialog is created on first use and reused after.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(StrategyDetailActivity.this);
                }
                shareDialog.showShare(shareTitle, shareImage, shareLink, shareContent, false);
                break;
            // The nav back button mirrors the hardware back key but finishes the activity itself
            // once the WebView has no page to go back to.
            case R.id.navbar_btn_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                    wentBack = true;
                    history.remove(historyIndex);
                    historyIndex--;
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the bookmark drawable on the left of the label at its natural size, and records the
     * state in collected, which decides between add and delete on the next tap.
     */
    void setCollected(boolean c) {
        if (c) {
            Drawable imgDrawable = getResources().getDrawable(R.drawable.detail_icon_collectred);
            imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
            collectText.setCompoundDrawables(imgDrawable, null, null, null);
            collected = true;
        } else {
            Drawable imgDrawable = getResources().getDrawable(R.drawable.detail_icon_collect);
            imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
            collectText.setCompoundDrawables(imgDrawable, null, null, null);
            collected = false;
        }
    }
}
