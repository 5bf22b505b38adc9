/*
 * Robolectric tests of the goods detail screen, plus one strategy page, against GiftServer. They
 * cover the page URL and price bar, collect and uncollect for logged-out, logged-in and offline
 * users, WeChat sharing, buying by shop, and in-page links with back navigation. The helpers open
 * a goods page from a bare host activity, wait for it to settle, and read the collect state from
 * which of the two buttons is visible. CollectListTest supplies login, collecting through the API,
 * and reading the server's and the local cache's collected ids.
 */
package com.app.gift.Activity;

import static com.app.gift.Activity.CollectListTest.cache;
import static com.app.gift.Activity.CollectListTest.collect;
import static com.app.gift.Activity.CollectListTest.favourites;
import static com.app.gift.Activity.CollectListTest.login;
import static com.app.gift.Activity.CollectListTest.rows;
import static com.app.gift.Activity.CollectListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;

import com.app.gift.AppTestCase;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.util.PrefUtil;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import server.GiftServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CollectGoodsPageTest extends AppTestCase {

    static final String PAGE = "http://appcdn.gift.example/?m=html5";
    /**
     * Detail URLs are these prefixes plus an id; for example, GOODS + "103" ends in
     * "&op=goods&ac=detail&id=103".
     */
    static final String GOODS = PAGE + "&op=goods&ac=detail&id=", RAIDER = PAGE + "&op=raider&ac=detail&id=";

    @Test
    public void goodsPageLoadsWithThePriceBarAndTheCollectStateFromStandInThenCache() throws Exception {
        CommodityDetailActivity g = open(host(), "103");
        assertEquals(GOODS + "103", shadowOf(web(g)).getLastLoadedUrl());
        assertEquals("去京东购买", text(g, R.id.cm_info_price));
        assertCollected(g, false);
        // After login, goods 101 is collected on the server before its page opens, so the page
        // shows it collected. is_first_getcollect then reads false, which shows the ids have been
        // fetched.
        login();
        collect("101", "1");
        assertCollected(open(host(), "101"), true);
        assertFalse(PrefUtil.getBoolean("is_first_getcollect", true));
        // 102 is collected on the server only after the ids were fetched, so its page reads the
        // cached ids and still offers collect.
        collect("102", "1");
        CommodityDetailActivity cached = open(host(), "102");
        assertEquals("去天猫购买", text(cached, R.id.cm_info_price));
        assertCollected(cached, false);
    }

    @Test
    public void collectingGoodsFlipsTheButtonAndShowsInMyCollectionLoggedOutGoesToLogin() throws Exception {
        CommodityDetailActivity.start(host(), "", GOODS + "101");
        // The started intent is built into a controller, so the same page can later be paused and
        // resumed around the login.
        ActivityController<CommodityDetailActivity> page = Robolectric.buildActivity(CommodityDetailActivity.class, nextStarted()).setup();
        CommodityDetailActivity g = page.get();
        settle(g);
        g.findViewById(R.id.info_collect_btn).performClick();
        // Logged out, the collect button leads to the login screen instead of sending a request.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.pause().stop();
        login();
        // The same activity is restarted after login, so it picks up the new session on resume.
        page.restart().start().resume();
        settle(g);
        g.findViewById(R.id.info_collect_btn).performClick();
        settle(g);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertCollected(g, true);
        // Collecting puts the id into the local cache as well as on the server.
        assertTrue(cache().getGifts().contains("101"));
        ActivityController<CollectActivity> mine = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup();
        CollectListTest.idle();
        ListView gifts = (ListView) mine.get().findViewById(R.id.gift_collectionView);
        waitFor(() -> rows(gifts) == 1 && text(mine.get(), R.id.gift_collect_count).equals("1"));
        gifts.findViewById(R.id.collect_gift_image_left).performClick();
        mine.pause().stop();
        // With a null host, open skips start and launches the detail intent started by the image
        // click above.
        CommodityDetailActivity again = open(null, null);
        assertCollected(again, true);
        again.findViewById(R.id.info_uncollect_btn).performClick();
        settle(again);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertCollected(again, false);
        // Uncollecting removes the id from both the cache and the server's list.
        assertFalse(cache().getGifts().contains("101") || favourites().getGifts().contains("101"));
        again.findViewById(R.id.back_btn_0).performClick();
        assertTrue(again.isFinishing());
        // Resuming My collection reloads it, so both the count and the rows fall to zero.
        mine.restart().start().resume();
        waitFor(() -> text(mine.get(), R.id.gift_collect_count).equals("0") && rows(gifts) == 0);
    }

    @Test
    public void failedCollectRequestsOnGoodsAndStrategyPagesHideTheProgressBar() throws Exception {
        login();
        // Strategy 201 is already collected, so its page offers uncollect while goods 101 offers
        // collect; the server is stopped before either button is pressed.
        collect("201", "2");
        CommodityDetailActivity g = open(host(), "101");
        StrategyDetailActivity.launchFromUrl(host(), "", RAIDER + "201");
        StrategyDetailActivity s = launch(StrategyDetailActivity.class, nextStarted());
        CollectWebPagesTest.settle(s);
        server.stop();
        g.findViewById(R.id.info_collect_btn).performClick();
        s.findViewById(R.id.strategy_collect).performClick();
        // Each failure must hide its own progress bar and add one toast.
        waitFor(() -> g.findViewById(R.id.progress).getVisibility() == View.GONE
                && s.findViewById(R.id.progress).getVisibility() == View.GONE && ShadowToast.shownToastCount() == 2);
        GiftServer.start();
        assertCollected(g, false);
        // The failed uncollect leaves the strategy's heart in its collected drawable.
        assertEquals(R.drawable.detail_icon_collectred, CollectWebPagesTest.heart(s));
    }

    @Test
    public void sharingGoodsHandsTitleTextPictureAndUrlToWeChat() throws Exception {
        // The sent list is cleared first, so index scene in it matches the share option clicked in
        // the loop.
        WXAPIFactory.sent.clear();
        CommodityDetailActivity g = open(host(), "101");
        for (int scene = 0; scene < 2; scene++) {
            g.findViewById(R.id.info_share_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            GridView options = (GridView) find(dialog.getWindow().getDecorView(), GridView.class);
            // Options 0 and 1 of the share grid must each send one request whose scene equals the
            // option's position.
            options.performItemClick(null, scene, scene);
            assertFalse(dialog.isShowing());
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(scene);
            assertEquals(scene, req.scene);
            assertEquals("无线蓝牙耳机 降噪运动款", req.message.title);
            assertEquals("通勤路上的安静时光", req.message.description);
            assertNotNull(req.message.thumb);
            assertEquals(GOODS + "101", req.message.mediaObject.webpageUrl);
        }
    }

    @Test
    public void buyingGoesToThePurchasePageTheShopsItemPageOrTheDetailPageBySite() throws Exception {
        // Each row holds a goods id, the expected activity, the expected url extra and, for shop
        // item pages, the title that page must contain.
        String[][] sites = {{"103", GoTaoBaoActivity.class.getName(), PAGE + "&op=buy&ac=index&id=103"},
                {"101", GoTaoBaoActivity.class.getName(), "http://item.taobao.com/item.htm?id=52101", "无线蓝牙耳机 降噪运动款"},
                {"102", GoTaoBaoActivity.class.getName(), "http://detail.tmall.com/item.htm?id=52102", "头戴式耳机 复古木纹"},
                {"125", PublicWebActivity.class.getName(), PAGE + "&op=buy&ac=index&id=125"}};
        Intent started = null;
        for (String[] site : sites) {
            open(host(), site[0]).findViewById(R.id.info_buy_btn).performClick();
            started = nextStarted();
            assertEquals(site[1], started.getComponent().getClassName());
            assertEquals(site[2], started.getStringExtra("url"));
            if (site.length > 3) {
                // The shop item URL is fetched, and its <title> must hold the goods name.
                try (java.io.InputStream page = new java.net.URL(site[2]).openStream()) {
                    assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<title>" + site[3] + "</title>"));
                }
            }
        }
        // started is the last site's intent, id 125, which must also carry the "商品详情" title extra.
        assertEquals("商品详情", started.getStringExtra("title"));
    }

    @Test
    public void goodsLinksLoadOtherGoodsOpenStrategiesAndTheFilterAndBackWalksTheHistory() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // The test waits until the home screen has filled the group table before the flow goes on.
        waitFor(() -> DBHelper.getInstance(main).getSelectAllGroups() != null);
        login();
        // offline at first: logged in, the collected ids are not cached when the first link is followed
        server.stop();
        // The toast count is saved before the offline link, so the wait below can look for exactly
        // two new toasts.
        int toasts = ShadowToast.shownToastCount();
        CommodityDetailActivity.start(main, "", GOODS + "101");
        CommodityDetailActivity g = launch(CommodityDetailActivity.class, nextStarted());
        WebView web = web(g);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // History entries are pushed by hand after each load, so back_btn_0 has pages to walk back
        // through.
        shadowOf(web).pushEntryToHistory(GOODS + "101");
        // A good_id link is turned into the detail URL and loaded in the same WebView; for
        // example, good_id=102 loads GOODS + "102". true means the client handled the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, PAGE + "&op=goods&ac=detail&good_id=102"));
        assertEquals(GOODS + "102", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(GOODS + "102");
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        GiftServer.start();
        assertTrue(client.shouldOverrideUrlLoading(web, PAGE + "&op=goods&ac=detail&good_id=103"));
        assertEquals(GOODS + "103", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(GOODS + "103");
        settle(g);
        waitFor(() -> cache() != null);
        assertEquals("去京东购买", text(g, R.id.cm_info_price));
        // A strategy detail link opens StrategyDetailActivity with the id taken from the URL
        // instead of loading in place.
        assertTrue(client.shouldOverrideUrlLoading(web, RAIDER + "201"));
        Intent strategy = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("201", strategy.getStringExtra("id"));
        assertTrue(client.shouldOverrideUrlLoading(web, "gift://tag?index=0&id=1"));
        Intent[] filter = new Intent[1];
        // This start is waited for instead of being read once, unlike the strategy link above.
        waitFor(() -> (filter[0] = nextStarted()) != null);
        assertEquals(GiftScreenActivity2.class.getName(), filter[0].getComponent().getClassName());
        assertEquals("男朋友", filter[0].getStringExtra("people"));
        for (String[] back : new String[][]{{"102", "去天猫购买"}, {"101", "去淘宝购买"}}) {
            g.findViewById(R.id.back_btn_0).performClick();
            // After each back press the test fires the page-start callback for the previous URL,
            // and the price bar must switch to that goods' text, first 102 and then 101.
            client.onPageStarted(web, GOODS + back[0], null);
            waitFor(() -> text(g, R.id.cm_info_price).equals(back[1]) && g.findViewById(R.id.progress).getVisibility() == View.GONE);
        }
        // With history back at the first page, one more back finishes the activity.
        g.findViewById(R.id.back_btn_0).performClick();
        assertTrue(g.isFinishing());
    }

    /**
     * A bare Activity whose only use is as the Context that starts the detail screen.
     */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A null host means a click has already started the detail intent, so only the launch is left.
     */
    static CommodityDetailActivity open(Activity host, String id) throws Exception {
        if (host != null) CommodityDetailActivity.start(host, "", GOODS + id);
        CommodityDetailActivity g = launch(CommodityDetailActivity.class, nextStarted());
        settle(g);
        return g;
    }

    static void settle(Activity a) throws Exception {
        // Settled means the price text is filled and the progress bar is gone.
        waitForQuiet(() -> text(a, R.id.cm_info_price).length() > 0 && a.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    static void assertCollected(Activity g, boolean collected) {
        // A collected item hides the collect button as INVISIBLE and shows uncollect, and the
        // reverse when not collected.
        assertEquals(collected ? View.INVISIBLE : View.VISIBLE, g.findViewById(R.id.info_collect_btn).getVisibility());
        assertEquals(collected ? View.VISIBLE : View.INVISIBLE, g.findViewById(R.id.info_uncollect_btn).getVisibility());
    }

    static WebView web(Activity a) {
        // The first WebView found under the activity's decor view.
        return (WebView) find(a.getWindow().getDecorView(), WebView.class);
    }

}
