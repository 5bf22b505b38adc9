/*
 * Shows one product's page in a WebView with a bottom bar for collect, uncollect, share and buy.
 * start() cuts the goods id from the link and passes both in the Intent. initUI loads the page and
 * asks shareContent for the product data that the share and buy buttons later read. The collect
 * state is refreshed on each onResume, from the server or from the DBHelper cache, and add and
 * delete requests go to separate callbacks. Back, from the key or the on-screen button, steps
 * through the WebView history and keeps a depth counter and map in step.
 */
package com.app.gift.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.CommodityInfo;
import com.app.gift.Entity.ShareData;
import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.api.StatisticsHelper;
import com.app.gift.dialog.ShareDialog;
import com.app.gift.util.CommodityDetailShowUtil;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;

import java.util.HashMap;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener{

    WebView webView;
    private ImageView backButton;
    RelativeLayout collectLayout;
    RelativeLayout uncollectLayout;
    RelativeLayout buyLayout;
    private String url;
    TextView shareTextView;
    TextView priceTextView;
    List<String> gifts;
    String goodsId;
    CommodityInfo commodityInfo;
    LinearLayout bottomLayout;
    int historyIndex;

    /**
     * Sent as the collection type with both addCollection and deleteCollection.
     */
    private String collectType = "1";
    /**
     * Source type sent with the shareContent request.
     */
    private final String sourceType = "1";
    String shareType;
    ShareData shareData;

    /**
     * Set to true whenever a back step is taken inside the WebView; it is package-private, so
     * other classes in this package can read it.
     */
    boolean wentBack = false;
    boolean loading = false;

    private String defaultCollectId = "-145461111";

    /**
     * Maps page depth to goods id, and depth 1 holds the id from the Intent. Each back step
     * removes the current depth and decrements it: at depth 3, key 3 is removed and the depth
     * becomes 2.
     */
    HashMap<Integer, String> history = new HashMap<>();

    /**
     * The url must contain "id=": the goods id runs from its first occurrence to the next '&':
     * "...?id=123&is_app=1" gives "123". Without "id=", indexOf is -1 and the id starts at index 2.
     */
    public static void start(Context context, String title, String url){
        Intent i = new Intent(context, CommodityDetailActivity.class);
        i.putExtra("title", title);
        String goodsId = url.substring(url.indexOf("id=") + 3, url.length()).split("&")[0];
        // The link is rewritten by replaceUrl and then by checkUrl before it is put in the Intent;
        // the id was already cut from the raw url above.
        String itemUrl = DensityUtil.replaceUrl(url);
        Logger.log("CommodityDetailActivity", "replace:" + itemUrl);
        itemUrl = DensityUtil.checkUrl(itemUrl);
        Logger.log("CommodityDetailActivity","--------id:" + goodsId);
        i.putExtra("id", goodsId);
        i.putExtra("url", itemUrl);
        Logger.log("CommodityDetailActivity","-----------url:" + url);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.commoditydetailactivity;
    }

    @Override
    protected void initUI() {
        url = getIntent().getStringExtra("url");
        Logger.log("CommodityDetailActivity", "mUrl:" + url);
        goodsId= getIntent().getStringExtra("id");
        // History starts at depth 1 with the id from the Intent, matching the first page loaded.
        historyIndex = 1;
        history.put(historyIndex, goodsId);
        initViews();
        requestGoodsInfo();
        loading = false;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    /*
    *   初始化页面请求的数据
    * */
    private void requestGoodsInfo(){
        Logger.log("CommodityDetailActivity", "开始获取淘宝ID相关数据");
        showProgressBar(true);
        // shareCallback is a field initializer, so it is already set at construction, before
        // initUI reaches this call.
        ApiRequests.shareContent(this, goodsId, sourceType, shareCallback);
    }

    ResponseCallback shareCallback = new CommodityShareCallback(this);

    /*
    *   收藏页面数据更新标记
    * */
    void updateCollectState(AllCollectIDData data){
        // No cached ids, or an empty list, leave the buttons as they are. The loop sets
        // "uncollected" for each non-match and stops at the first match.
        if (data == null) return;
        List<String> ids = data.getData().getGifts();
        // For example, with ids [a, b] and goodsId b, a sets the uncollected state, then b sets
        // the collected state and the loop stops.
        for(int i=0;i<ids.size();i++){
            if(goodsId.equals(ids.get(i))) {
                setCollectedState(true);
                break;
            }else{
                setCollectedState(false);
            }
        }
    }

    final void requestCollectList(){
        // Each call builds a new status callback bound to this activity.
        ApiRequests.loadCollections(this, new CommodityCollectStatusCallback(CommodityDetailActivity.this));
    }

    void setCollectedState(boolean collected){
        // Collected shows only the uncollect button and not collected shows only the collect
        // button, so exactly one of the two is visible.
        if(collected) {
            collectLayout.setVisibility(View.INVISIBLE);
            uncollectLayout.setVisibility(View.VISIBLE);
        }else{
            collectLayout.setVisibility(View.VISIBLE);
            uncollectLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews(){
        backButton=(ImageView)findViewById(R.id.back_btn_0);
        backButton.setOnClickListener(this);
        webView = (WebView)findViewById(R.id.web_view);
        collectLayout = (RelativeLayout)findViewById(R.id.info_collect_btn);
        uncollectLayout = (RelativeLayout)findViewById(R.id.info_uncollect_btn);
        buyLayout = (RelativeLayout)findViewById(R.id.info_buy_btn);
        shareTextView = (TextView)findViewById(R.id.info_share_btn);
        priceTextView = (TextView)findViewById(R.id.cm_info_price);
        bottomLayout = (LinearLayout)findViewById(R.id.bottom_bar);
        WebSettings webSettings = webView.getSettings();
        // The cache is cleared before the settings are applied; on API 19 and up, the cache mode
        // then prefers any cached copy over the network.
        webView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The settings from HttpHeaderUtils are applied before the first load, and the headers
        // from the same class go with loadUrl below.
        HttpHeaderUtils.setupWebSettings(this, webSettings);
        webView.setWebViewClient(webViewClient);
        // The Intent url already went through checkUrl in start(); it is checked again here before
        // loading.
        String check = DensityUtil.checkUrl(url);
        Logger.log("CommodityDetailActivity", "check:" + check);
        webView.loadUrl(check, HttpHeaderUtils.getHeaders(this));
    }

    private WebViewClient webViewClient = new CommodityWebViewClient(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Steps back in the page and keeps the history in step; super is not called in
                // this branch, so the activity stays open. With no web history, the key goes to
                // super.onKeyDown.
                if(webView.canGoBack()){
                    webView.goBack();
                    wentBack = true;
                    history.remove(historyIndex);
                    historyIndex--;
                }else{
                    return super.onKeyDown(keyCode, event);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to the WebView, so the WebView pauses and resumes with
        // the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        loading = false;
        // There are three cases. Logged in with the "is_first_getcollect" preference still true
        // (the default when unset): the list is fetched from the server behind the progress bar.
        // Logged in with the preference false: the cached ids are read from DBHelper. Not logged
        // in: the collect button is shown.
        if(UserSessionUtil.isLoggedIn() && PrefUtil.getBoolean("is_first_getcollect", true)) {
            Logger.log("CommodityDetailActivity", "第一次加载");
            showProgressBar(true);
            requestCollectList();
        }else if(UserSessionUtil.isLoggedIn() && !PrefUtil.getBoolean("is_first_getcollect", true)){
            Logger.log("CommodityDetailActivity", "非第一次加载且已登录,使用缓存");
            updateCollectState(DBHelper.getInstance(this).getCollectIds());
        }else{
            Logger.log("CommodityDetailActivity", "未登录");
            setCollectedState(false);
        }
    }

    /*
    *   返回：返回键执行的方法
    *
    *   collectLayout ：收藏
    *
    *   uncollectLayout ：取消收藏
    *
    *   shareTextView ：转发
    *
    *   购买方法弹出
    *
    * */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back_btn_0:
                // Same back handling as onKeyDown, but the activity finishes when the WebView has
                // no history.
                if(webView.canGoBack()){
                    webView.goBack();
                    wentBack = true;
                    history.remove(historyIndex);
                    historyIndex--;
                }else{
                    finish();
                }
                break;
            case R.id.info_collect_btn:
                // Both collect actions need a login; without one, the login screen opens and no
                // request is sent.
                if(UserSessionUtil.isLoggedIn()) {
                    showProgressBar(true);
                    ApiRequests.addCollection(this, goodsId, collectType, addCollectCallback);
                }else{
                    startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.info_uncollect_btn:
                if(UserSessionUtil.isLoggedIn()) {
                    showProgressBar(true);
                    ApiRequests.deleteCollection(this, goodsId, collectType, cancelCollectCallback);
                }else{
                    startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.info_share_btn:
                // Reads the title, picture, share link and reason from commodityInfo, which this
                // class never assigns itself; the trailing true is passed on to ShareDialog.show.
                new ShareDialog(this).show(commodityInfo.getTitle(),
                        commodityInfo.getPic_url(), commodityInfo.getShare_url(), commodityInfo.getReason(),
                        true);
                break;
            case R.id.info_buy_btn:
                StatisticsHelper.getInstance().sendEvent(this, goodsId);
                // shareType picks the buy path. "3" copies the shareData url into commodityInfo
                // and opens it with openCommodityDetail. "1" or "2" use showTaokeItemDetail. Any
                // other value opens the shareData url in PublicWebActivity.
                if(shareType.equals("3")) {

                    commodityInfo.setUrl(shareData.getData().getUrl());
                    CommodityDetailShowUtil.openCommodityDetail(this, commodityInfo);
                }else if(shareType.equals("1")||shareType.equals("2")){
                    CommodityDetailShowUtil.showTaokeItemDetail(this, commodityInfo);
                }else{
                    String url = shareData.getData().getUrl();
                    PublicWebActivity.start(this, "商品详情", url);
                }
                break;
            default:break;
        }
    }

    /**
     * Both collection callbacks are fields created once and reused for every delete and add
     * request.
     */
    private ResponseCallback cancelCollectCallback =new CommodityCancelCollectCallback(this);

    private ResponseCallback addCollectCallback = new CommodityAddCollectCallback(this);

    @Override
    protected void onDestroy() {
        shareType = "";
        loading = false;
        super.onDestroy();
    }
}
