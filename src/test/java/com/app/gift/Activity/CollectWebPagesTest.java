/*
 * Drives the app's web-page screens against the test server: the strategy detail page with its
 * collect heart, WeChat share and in-page links, a public page, the game box page and the Taobao
 * page. Most tests start a screen through its static launcher, take the intent from nextStarted
 * and build it with launch. They then reach the WebView and its WebViewClient through Robolectric
 * shadows and call the URL hooks directly. Server answers arrive on other threads, so checks wait
 * on the main looper, or use settle where the strategy page asks for its collect state twice.
 * Login, collect records and favourites come from helpers shared with CollectListTest and
 * CollectGoodsPageTest.
 */
package com.app.gift.Activity;

import static com.app.gift.Activity.CollectGoodsPageTest.GOODS;
import static com.app.gift.Activity.CollectGoodsPageTest.PAGE;
import static com.app.gift.Activity.CollectGoodsPageTest.RAIDER;
import static com.app.gift.Activity.CollectGoodsPageTest.host;
import static com.app.gift.Activity.CollectGoodsPageTest.web;
import static com.app.gift.Activity.CollectListTest.cache;
import static com.app.gift.Activity.CollectListTest.collect;
import static com.app.gift.Activity.CollectListTest.favourites;
import static com.app.gift.Activity.CollectListTest.login;
import static com.app.gift.Activity.CollectListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CollectWebPagesTest extends AppTestCase {

    @Test
    public void strategyPageCollectsSharesAndFollowsGoodsAndStrategyLinks() throws Exception {
        // Opened while logged out, so the collect tap must start LoginActivity rather than change
        // any collect state.
        StrategyDetailActivity.launch(host(), "", RAIDER + "201", "201");
        StrategyDetailActivity loggedOut = launch(StrategyDetailActivity.class, nextStarted());
        // The listener is set only after the page's answer is handled, and a click before that
        // would start nothing, so the LoginActivity check would fail.
        waitFor(() -> loggedOut.findViewById(R.id.strategy_collect).hasOnClickListeners());
        loggedOut.findViewById(R.id.strategy_collect).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logs in and records strategy 201 as collected, so the page opened next must begin with
        // the red heart.
        login();
        collect("201", "2");
        // This time the page opens from its URL alone, and the load check below shows that URL
        // reaching the WebView unchanged.
        StrategyDetailActivity.launchFromUrl(host(), "", RAIDER + "201");
        StrategyDetailActivity s = launch(StrategyDetailActivity.class, nextStarted());
        WebView web = web(s);
        assertEquals(RAIDER + "201", shadowOf(web).getLastLoadedUrl());
        settle(s);
        assertEquals(R.drawable.detail_icon_collectred, heart(s));
        // Two taps from the collected state: the first (collected false) uncollects and the second
        // collects again. Each pass checks the toast, the heart drawable, and that 201 is in both
        // favourites and cache exactly when collected.
        for (boolean collected : new boolean[]{false, true}) {
            // The toast count is taken before the tap, so the wait ends only on a toast shown by
            // this tap.
            int toasts = ShadowToast.shownToastCount();
            s.findViewById(R.id.strategy_collect).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(collected ? "收藏成功" : "已取消收藏", ShadowToast.getTextOfLatestToast());
            assertEquals(collected ? R.drawable.detail_icon_collectred : R.drawable.detail_icon_collect, heart(s));
            assertEquals(collected, favourites().getStrategys().contains("201") && cache().getStrategys().contains("201"));
        }
        // Clears the recorded WeChat requests, so index 0 below is the share sent by this tap.
        WXAPIFactory.sent.clear();
        // The share dialog holds a grid, and item 1 sends to the timeline scene, carrying the page
        // title, a description and the strategy URL.
        s.findViewById(R.id.strategy_share).performClick();
        ((GridView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class))
                .performItemClick(null, 1, 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("情人节送男友的十件礼物", req.message.title);
        assertEquals("推荐：无线蓝牙耳机 降噪运动款、陶瓷马克杯 情侣款、男士香水 木质调", req.message.description);
        assertEquals(RAIDER + "201", req.message.mediaObject.webpageUrl);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A goods URL is intercepted (true) and becomes a CommodityDetailActivity start whose id
        // extra, 101, is the tail of the URL.
        assertTrue(client.shouldOverrideUrlLoading(web, GOODS + "101"));
        Intent goods = nextStarted();
        assertEquals("101", goods.getStringExtra("id"));
        CommodityDetailActivity g = launch(CommodityDetailActivity.class, goods);
        // This is the goods page's own settle from CollectGoodsPageTest, not this class's
        // strategy-page settle.
        CollectGoodsPageTest.settle(g);
        assertEquals("去淘宝购买", text(g, R.id.cm_info_price));
        // Records 201 in the shadow's history, so the back press later has an entry to return to.
        shadowOf(web).pushEntryToHistory(RAIDER + "201");
        // A second strategy URL is intercepted too, but it is loaded in the same WebView instead
        // of starting a new screen.
        assertTrue(client.shouldOverrideUrlLoading(web, RAIDER + "202"));
        assertEquals(RAIDER + "202", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(RAIDER + "202");
        // Strategy 202 is not collected, so after the move the heart must follow the page now
        // shown.
        settle(s);
        assertEquals(R.drawable.detail_icon_collect, heart(s));
        // With history, back goes back in the WebView instead of finishing. The shadow WebView
        // fires no page callbacks, so onPageStarted for 201 is called by hand, and the heart turns
        // red again.
        s.findViewById(R.id.navbar_btn_back).performClick();
        client.onPageStarted(web, RAIDER + "201", null);
        settle(s);
        assertEquals(R.drawable.detail_icon_collectred, heart(s));
        // With the history used up, back finishes the activity.
        s.findViewById(R.id.navbar_btn_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void publicWebPageShowsTitleAndUrlAndHidesTheHomeNotice() throws Exception {
        String url = PAGE + "&op=activity&ac=index&id=1";
        PublicWebActivity.start(host(), "新人福利", url);
        PublicWebActivity p = launch(PublicWebActivity.class, nextStarted());
        WebView web = web(p);
        assertEquals("新人福利", text(p, R.id.title));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow never calls the page hooks itself, so the test calls onPageStarted and
        // onPageFinished to drive the progress bar from visible to gone.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, p.findViewById(R.id.progress).getVisibility());
        // The javascript: URL that hides the home notice is loaded some time after the page
        // starts, so the test waits for it instead of checking at once.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("getElementById('home_notice')"));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, p.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void gameBoxPageCopiesInviteCodesAndHandsDownloadsToTheBrowser() throws Exception {
        String url = PAGE + "&op=activity&ac=index&id=1";
        YXHActivity.start(host(), "游戏盒", url);
        YXHActivity y = launch(YXHActivity.class, nextStarted());
        WebView web = web(y);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "inviteid://GIFT2024"));
        ClipboardManager clipboard = (ClipboardManager) y.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(y.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(web, "m4399game://open"));
        assertEquals("请先安装4399游戏盒~", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        Uri apk = Uri.parse("http://down.4399.cn/box.apk");
        shadowOf(y.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, apk), browser);
        assertTrue(client.shouldOverrideUrlLoading(web, "down://" + apk));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk, view.getData());
    }

    @Test
    public void taobaoPageLoadsItsUrlAndTheBackButtonClosesIt() throws Exception {
        String url = PAGE + "&op=buy&ac=index&id=103";
        // Built directly with a url extra, because this screen reads its page address from that
        // extra.
        GoTaoBaoActivity t = launch(GoTaoBaoActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf(web(t)).getLastLoadedUrl());
        t.findViewById(R.id.btn_back).performClick();
        assertTrue(t.isFinishing());
    }

    /** The page asks for the collect state twice: both answers must be in before a tap. */
    static void settle(Activity s) throws Exception {
        // Waiting quietly means every request has finished and been handled, so neither
        // collect-state answer can land after the check. The gone progress bar marks the page
        // itself as loaded.
        waitForQuiet(() -> s.findViewById(R.id.strategy_collect).hasOnClickListeners()
                && s.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /**
     * Reads which drawable resource sits at the left of the collect label, through the shadow's
     * record of the id it was made from. The tests compare this with the red and plain heart
     * icons.
     */
    static int heart(Activity s) {
        return shadowOf(((TextView) s.findViewById(R.id.strategy_collect_text)).getCompoundDrawables()[0]).getCreatedFromResId();
    }
}
