/*
 * Shows the About Us page in a WebView inside BaseActivity's frame, with a nav title, an action
 * bar and a visible back button. initUI builds the WebView: it clears the cache, enables
 * JavaScript and the app cache, fits content to the screen width and applies HttpHeaderUtils
 * settings. It then loads the page with the API version appended and custom headers. The WebView
 * is paused and resumed along with the activity.
 */
package com.app.gift.Activity;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.gift.R;
import com.app.gift.api.ApiUrls;
import com.app.gift.util.HttpHeaderUtils;

public class aboutUsActivity extends BaseActivity {
	String TAG = "aboutUsActivity";
	String logTag = "aboutUsActivity";
	private String url = "http://appcdn.giftshop.example/?m=html5&op=about&ac=about_us&client=android";
	
	private WebView webView;
	/**
	 * Created during field initialization with this activity, before initUI runs.
	 */
	private WebViewClient webViewClient  = new AboutUsWebClient(this);

	@Override
	protected int getLayoutID() {
		return R.layout.fra_about_us;
	}

	@Override
	protected void initUI() {
		setNavTitle("关于我们");
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		// The cache is cleared on each open. After that, the cache mode set below only reuses
		// copies fetched since the clear.
		webView.clearCache(true);
		// 设置与Js交互的权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		webSettings.setAppCacheEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());

		// LOAD_CACHE_ELSE_NETWORK is set only on KitKat and later, so earlier versions keep the
		// default cache mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		HttpHeaderUtils.applySettings(this, webSettings);

		webView.setWebViewClient(webViewClient);

		// url is an instance field, so the version parameter is appended once for each call to
		// initWebView.
		url += "&v=" + ApiUrls.getApiVersion();

		webView.loadUrl(url,	HttpHeaderUtils.getHeaders(this));
	}

	@Override
	protected boolean hasActionBar() {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The WebView is paused and resumed together with the activity so it does no extra work
		// while the activity is in the background.
		webView.onPause();
	}

	@Override
	protected boolean isBtnBackVisible() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

}
