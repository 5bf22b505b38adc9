/*
 * Robolectric tests of the ad list screen against GiftServer. One test reaches the screen from the
 * home banner and covers the first load, pull-to-refresh, the footer and opening an item. The
 * other test starts offline and covers the no-network view, the reload button, and a pull that is
 * answered with a refusal. The helpers open an AdActivity from an intent and wait until a given
 * text appears anywhere under a view.
 */
package com.app.gift.Activity;

import static com.app.gift.Activity.SpecialActivityTest.drag;
import static com.app.gift.Activity.SpecialActivityTest.footer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.gift.AppTestCase;
import com.app.gift.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.GiftServer;

public class AdActivityTest extends AppTestCase {

    private static AdActivity open(Intent intent) {
        return Robolectric.buildActivity(AdActivity.class, intent).setup().visible().get();
    }

    private static void shows(View view, String text) throws Exception {
        waitFor(() -> texts(view, new ArrayList<>()).contains(text));
    }

    private static ViewPager banner(MainActivity main) {
        View roll = main.findViewById(R.id.banner_pager);
        // The banner's ViewPager is its first child; returning null before the banner exists lets
        // the wait below keep polling.
        return roll == null ? null : (ViewPager) ((ViewGroup) roll).getChildAt(0);
    }

    @Test
    public void bannerOpensThePagedAdListThatReloadsAndOpensItems() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(() -> banner(main) != null && banner(main).getAdapter() != null);
        ViewPager banner = banner(main);
        ((View) banner.getAdapter().instantiateItem(banner, 3)).performClick();
        Intent intent = nextStarted();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());

        // Touch mode is switched on before the activity is built, because the pull below is driven
        // by a drag of touch events.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        AdActivity ad = open(intent);
        ListView list = (ListView) ad.findViewById(R.id.ad_list);
        assertEquals("情人节精选", ((TextView) ad.findViewById(R.id.title)).getText().toString());
        shows(list, "情人节送男友的十件礼物");
        assertEquals(View.GONE, ad.findViewById(R.id.progress).getVisibility());

        // Keeping the old adapter lets the wait tell when the refresh has installed a new one.
        ListAdapter before = list.getAdapter();
        drag(list, 10, 200, 400, 600, 600);
        assertTrue(texts(list, new ArrayList<>()).contains("正在刷新..."));
        waitFor(() -> list.getAdapter() != before);
        waitFor(() -> !texts(list, new ArrayList<>()).contains("正在刷新..."));
        // A second of main-looper time passes, so any click posted by the drag would have run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(nextStarted()); // a pull is no tap on the row under the finger

        footer(list).performClick();
        assertEquals("暂无更多内容", footer(list).getText().toString());

        // The id extra "201" asserted below comes from the row at list position 1.
        list.performItemClick(null, 1, 0);
        Intent detail = nextStarted();
        assertEquals(StrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("id"));
    }

    @Test
    public void offlineShowsNoNetworkReloadRetriesAndARefusedPullEnds() throws Exception {
        touchMode();
        // The server is stopped before the activity opens, so its first load fails and shows the
        // no-network view.
        server.stop();
        AdActivity ad = open(new Intent().putExtra("id", "21").putExtra("title", "情人节精选"));
        View noNetwork = ad.findViewById(R.id.no_wifi_view);
        waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
        GiftServer.start();
        ad.findViewById(R.id.btn_reload).performClick();
        shows(ad.findViewById(R.id.ad_list), "情人节送男友的十件礼物");
        assertEquals(View.GONE, noNetwork.getVisibility());
        // Later requests get the REFUSED answer, whose message is the toast expected below.
        answerFrom(REFUSED);
        pullEnds(ad.findViewById(R.id.ad_list));
        assertEquals("分类不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ad.findViewById(R.id.progress).getVisibility());
    }
}
