/*
 * Login screen that loads a web login page into a WebView and also offers Taobao, QQ and WeChat
 * login. initUI loads the page, whose base address depends on AppConfig.envMode, creates the QQ
 * and WeChat SDK handles and restyles the action bar. WeChat login is driven by the static
 * isThirdLogin flag and the "WX_APP_CODE" preference. On resume, the flag triggers a token request
 * handled by WxTokenCallback. initWxLogin then sends the token to the server, and the reply
 * reaches a LocalLoginCallback. saveLocalAccountData stores a successful account and closes the
 * screen.
 */
package com.app.gift.Activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.app.gift.Entity.LocalAccountDetails;
import com.app.gift.Entity.WeiXinToken;
import com.app.gift.R;
import com.app.gift.config.AppConfig;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.ApiUrls;
import com.app.gift.api.HttpClient;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.DeviceInfo;
import com.app.gift.util.HttpHeaderUtils;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.Logger;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.ToastUtil;
import com.app.gift.util.UserSessionUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseActivity {

    private String newUrl;

    /**
     * Static, so it can be set without a reference to this instance. onResume acts on it once and
     * then resets it, so the token request runs only on the first resume after it is set.
     */
    public static boolean isThirdLogin = false;

    /**
     * One of three login base addresses; initLoginUrl picks one and appends the version and client
     * parameters.
     */
    private String mOutUrl = "http://staging.giftshop.example:8080/?m=html&ac=login&response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http%3A%2F%2Fstaging.giftshop.example%3A8080%2F%3Fm%3Dhtml%26ac%3Ddefault&state=e1e73cf4114558bdfe7d5478188923d7";
    private String normalUrl = "https://passport.giftshop.example/?m=html&ac=login&response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https%3A%2F%2Fpassport.giftshop.example%2F%3Fm%3Dhtml%26ac%3Ddefault&state=e1e73cf4114558bdfe7d5478188923d7";
    private String intranet = "http://192.168.62.196:8080/?m=html&ac=login&response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http%3A%2F%2F192.168.62.196%3A8080%2F%3Fm%3Dhtml%26ac%3Ddefault&state=e1e73cf4114558bdfe7d5478188923d7";

    IWXAPI mIWXAPI;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        setNavTitle("");
        initWebView();

        initOtherLogin();

        // Gives the shared action bar a white background and the normal back icon.
        getActionbarParent().setBackgroundColor(getResources().getColor(R.color.white));
        getBtnBack().setImageResource(R.drawable.ic_back_normal);

    }

    private void initOtherLogin(){
        //初始化QQ登录
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将应用注册到微信
        mIWXAPI.registerApp("YOUR_WX_APP_ID");

    }

    private WebView mWebView;
    private WebViewClient webViewClient = new LoginWebViewClient(this);
    private void initWebView(){
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();

        mWebView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);  //支持Js
        webSettings.setLoadWithOverviewMode(true);  //适应屏幕，内容将自动缩放
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setAppCacheEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient()); //用于处理Javascript的对话框，网站图标，网站title，加载进度等

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        }
        HttpHeaderUtils.configureSettings(this, webSettings); //配置webview的参数

        // Logs the user agent as it stands after the shared helper has configured the settings.
        Logger.log(TAG, "UserAgent:" + webSettings.getUserAgentString() + ";" + DeviceInfo.getDeviceInfo(this));

        mWebView.setWebViewClient(webViewClient);

        // Must run before the load below: newUrl stays null unless envMode is 1, 2 or 3.
        initLoginUrl(); //初始化登录url

        Logger.log(TAG, "newURl:" + newUrl);
        mWebView.loadUrl(newUrl, HttpHeaderUtils.getHeaders(this));
    }

    /**
     * Case 1 appends "&v=", while cases 2 and 3 append "&login_v="; each then adds
     * "&client=android". For example, envMode 2 with version 3 yields the intranet base followed
     * by "&login_v=3&client=android". Any other envMode leaves newUrl unchanged.
     */
    private void initLoginUrl(){
        switch (AppConfig.envMode){
            case 1:
                newUrl = normalUrl + "&v=" + ApiUrls.getApiVersion() + "&client=android";
                break;
            case 2:
                newUrl = intranet + "&login_v=" + ApiUrls.getApiVersion() + "&client=android";
                break;
            case 3:
                newUrl = mOutUrl + "&login_v=" + ApiUrls.getApiVersion() + "&client=android";
                break;
        }
    }

    @Override
    protected boolean isBtnBackVisible() {
        return true;
    }

    /**
     * The result goes to a LoginTaobaoCallback built with this activity; onActivityResult below
     * forwards activity results to the SDK's CallbackContext.
     */
    final void loginTaoBao(){
        AlibabaSDK.getService(LoginService.class).showLogin(this, new LoginTaobaoCallback(this));
    }

    /**
     * Receives the server's reply to the WeChat third-party login sent from initWxLogin.
     */
    private ResponseCallback thirdLoginCallback = new LocalLoginCallback(this);

    public Tencent mTencent;
    /**
     * The result of the QQ login goes to a QqAuthListener built with this activity.
     */
    public void loginQQ() {
        //all表示获取所有权限
        mTencent.login(LoginActivity.this, "all", new QqAuthListener(this));
    }

    /**
     * A response with a non-null data section counts as success: the account is saved, "local" is
     * stored as the login type, and the screen finishes. A null data section shows the server's
     * error message. An empty or null response shows the generic error string.
     */
    final void saveLocalAccountData(String responseJson){
        if (!TextUtils.isEmpty(responseJson)) {
            LocalAccountDetails loginDetails = JsonUtil.fromJson(LocalAccountDetails.class, responseJson);
            LocalAccountDetails.DataEntity dataEntity = loginDetails.getData();
            if (dataEntity != null) {
                //登录成功
                UserSessionUtil.saveLocalAccount(dataEntity);
                PrefUtil.putString("login_type", "local"); //保存登录类型
                finish(); //直接关闭自身
                ToastUtil.show("登录成功");
            } else {
                ToastUtil.show(loginDetails.getError_message());
            }
        } else {
            ToastUtil.show(R.string.unusual_error);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停WebView
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复WebView
        mWebView.onResume();
        // Checked after the WebView resumes, on every resume.
        if (isThirdLogin){ //如果是微信登录
            loadWeiXinTokenData();
            isThirdLogin = false; //重设标志位
        }
    }

    private void loadWeiXinTokenData(){
        // The empty default means that when no code is stored, nothing happens and no progress is
        // shown.
        String wxCode = PrefUtil.getString("WX_APP_CODE", "");
        if (!TextUtils.isEmpty(wxCode)) {
            //如果取得的code不为空，则去获取微信access_token
            showProgressBar(R.string.logining);
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + wxCode + "&grant_type=authorization_code";
            // The token response goes to a WxTokenCallback built with this activity, which leads
            // on to initWxLogin.
            HttpClient.getInstance(this).get(url, new WxTokenCallback(this));
        }
    }

    final void initWxLogin(WeiXinToken weiXinToken){
        // The WeChat access token and openid go to the server as a "wx" third-party login. The
        // result goes to thirdLoginCallback.
        ApiRequests.thirdPartyLogin(this, "wx", weiXinToken.getAccess_token(), weiXinToken.getOpenid(), thirdLoginCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Alibaba SDK sees the result before the superclass handles it.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
