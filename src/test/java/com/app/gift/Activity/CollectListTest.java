/*
 * Robolectric tests of the My collection screen. They cover the counts, the paged gift and
 * strategy lists and the login screen, heart toggles that must change both the server and the
 * local id cache, and lists that arrive before the ids do. They also cover failures, unparsable
 * answers, emptied lists and ended sessions, each of which must hide the progress bar or end a
 * pull. The static helpers are shared with other tests: login registers a random new mobile,
 * collect and favourites call the server through ask, which waits for a callback answer, and cache
 * reads the ids DBHelper stored.
 */
package com.app.gift.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.gift.AppTestCase;
import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.UserRegisterData;
import com.app.gift.R;
import com.app.gift.api.ApiRequests;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ResponseCallback;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.PrefUtil;
import com.app.gift.util.UserSessionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.GiftServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.function.Consumer;

public class CollectListTest extends AppTestCase {

    @Test
    public void myCollectionShowsCountsAndPagedListsOrTheLoginScreen() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        idle();
        main.findViewById(R.id.collect_layout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login();
        // Twelve gifts, 101 to 112, and two strategies are collected; that is more gifts than the
        // first page holds.
        for (int id = 101; id <= 112; id++) collect(String.valueOf(id), "1");
        collect("201", "2");
        collect("202", "2");
        main.findViewById(R.id.collect_layout).performClick();
        CollectActivity c = launch(CollectActivity.class, nextStarted());
        idle();
        ListView gifts = (ListView) c.findViewById(R.id.gift_collectionView);
        ListView strategies = (ListView) c.findViewById(R.id.strategy_collectionView);
        // Each gift row shows two gifts, left and right. Of the 12 gifts the first page shows 10,
        // which is 5 rows, and the footer adds the last 2 as row 6.
        waitForQuiet(() -> rows(gifts) == 5 && rows(strategies) == 2 && text(c, R.id.gift_collect_count).equals("12"));
        assertEquals("2", text(c, R.id.strategy_collect_count));
        assertEquals(12, favourites().getGifts().size());
        assertEquals("创意公仔 手办", text(row(gifts, 0), R.id.collect_gift_name_left));
        footer(gifts).performClick();
        waitFor(() -> rows(gifts) == 6);
        assertEquals("头戴式耳机 复古木纹", text(row(gifts, 5), R.id.collect_gift_name_left));
        assertEquals("无线蓝牙耳机 降噪运动款", text(row(gifts, 5), R.id.collect_gift_name_right));
        c.findViewById(R.id.tab_layout2).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.indicator2).getVisibility());
        assertEquals("送女友的浪漫礼物清单", text(row(strategies, 0), R.id.strategy_title));
    }

    @Test
    public void heartsUncollectAndRecollectOnTheStandInAndInTheCache() throws Exception {
        login();
        collect("101", "1");
        collect("102", "1");
        collect("201", "2");
        CollectActivity c = openCollection();
        ListView gifts = (ListView) c.findViewById(R.id.gift_collectionView);
        ListView strategies = (ListView) c.findViewById(R.id.strategy_collectionView);
        // The first pass uncollects gift 102, the left heart, and strategy 201; the second pass
        // collects them back. The heart drawables, the cache and the server must all follow.
        for (boolean collected : new boolean[]{false, true}) {
            gifts.findViewById(R.id.collect_favorite_gift_left).performClick();
            strategies.findViewById(R.id.strategy_arrow).performClick();
            waitFor(() -> cache().getGifts().contains("102") == collected && cache().getStrategys().contains("201") == collected
                    && c.findViewById(R.id.progress).getVisibility() == View.GONE);
            idle();
            int heart = collected ? R.drawable.favorite_pressed : R.drawable.favorite_normal;
            assertEquals(heart, image(gifts.findViewById(R.id.collect_favorite_gift_left)));
            assertEquals(heart, image(strategies.findViewById(R.id.strategy_arrow)));
            // The right heart is gift 101, which is never touched, so it stays pressed.
            assertEquals(R.drawable.favorite_pressed, image(gifts.findViewById(R.id.collect_favorite_gift_right)));
            assertEquals(collected, favourites().getGifts().contains("102"));
            assertEquals(collected, favourites().getStrategys().contains("201"));
        }
        // Both gifts still share the single row after the two passes.
        assertEquals(1, rows(gifts));
    }

    @Test
    public void listsArrivingBeforeTheCollectedIdsDrawTheHeartsWhenTheIdsCome() throws Exception {
        login();
        collect("101", "1");
        collect("201", "2");
        // the lists are answered before the activity resumes and asks for the collected ids
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class, new Intent())
                .create().start().postCreate(null).visible();
        idle();
        ListView gifts = (ListView) controller.get().findViewById(R.id.gift_collectionView);
        ListView strategies = (ListView) controller.get().findViewById(R.id.strategy_collectionView);
        waitFor(() -> rows(gifts) == 1 && rows(strategies) == 1);
        assertEquals(R.drawable.favorite_normal, image(gifts.findViewById(R.id.collect_favorite_gift_left)));
        // No ids are cached before resume, which is what fetches them, so the hearts are drawn
        // unpressed.
        assertNull(cache());
        controller.resume();
        waitFor(() -> cache() != null && text(controller.get(), R.id.gift_collect_count).equals("1"));
        idle();
        assertEquals(R.drawable.favorite_pressed, image(gifts.findViewById(R.id.collect_favorite_gift_left)));
        assertEquals(R.drawable.favorite_pressed, image(strategies.findViewById(R.id.strategy_arrow)));
    }

    @Test
    public void heartFailuresAndAnEndedSessionHideTheProgressBar() throws Exception {
        // The mobile is kept so the same account can later be signed in elsewhere.
        String mobile = login();
        collect("101", "1");
        collect("201", "2");
        CollectActivity c = openCollection();
        ListView gifts = (ListView) c.findViewById(R.id.gift_collectionView);
        ListView strategies = (ListView) c.findViewById(R.id.strategy_collectionView);
        server.stop();
        strategies.findViewById(R.id.strategy_arrow).performClick();
        waitFor(() -> c.findViewById(R.id.progress).getVisibility() == View.GONE);
        GiftServer.start();
        // A failed strategy uncollect toasts the cancel_collect_failed string.
        assertEquals(c.getString(R.string.cancel_collect_failed), ShadowToast.getTextOfLatestToast());
        // After the same account signs in through the web login, each heart click must end on the
        // login screen with the local account cleared and the progress bar hidden.
        signInElsewhere(mobile);
        for (View heart : new View[]{gifts.findViewById(R.id.collect_favorite_gift_left), strategies.findViewById(R.id.strategy_arrow)}) {
            heart.performClick();
            assertEquals(View.VISIBLE, c.findViewById(R.id.progress).getVisibility());
            waitFor(() -> c.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertFalse(UserSessionUtil.isLoggedIn());
        }
    }

    @Test
    public void pullsEndOfflineUnparsableEmptiedOrSignedOutSoTheNextPullIsSent() throws Exception {
        touchMode();
        String mobile = login();
        collect("101", "1");
        collect("201", "2");
        CollectActivity c = openCollection();
        ListView gifts = (ListView) c.findViewById(R.id.gift_collectionView);
        ListView strategies = (ListView) c.findViewById(R.id.strategy_collectionView);
        server.stop();
        pullsEnd(gifts, strategies);
        GiftServer.start();
        // The pulls below get unparsable answers; answerFrom(null) further on goes back to
        // ordinary ones.
        answerFrom(UNPARSABLE);
        pullsEnd(gifts, strategies);
        answerFrom(null);
        // Uncollecting the only gift and the only strategy empties both lists, which are the next
        // case to pull.
        gifts.findViewById(R.id.collect_favorite_gift_left).performClick();
        strategies.findViewById(R.id.strategy_arrow).performClick();
        waitForQuiet(() -> c.findViewById(R.id.progress).getVisibility() == View.GONE);
        pullsEnd(gifts, strategies);
        assertEquals(0, rows(gifts));
        assertEquals(0, rows(strategies));
        signInElsewhere(mobile);
        pullsEnd(gifts, strategies);
        assertFalse(UserSessionUtil.isLoggedIn());
    }

    /** The collection screen, once its one gift, its one strategy and the collected ids are in. */
    static CollectActivity openCollection() throws Exception {
        CollectActivity c = launch(CollectActivity.class, new Intent());
        idle();
        waitForQuiet(() -> rows(c.findViewById(R.id.gift_collectionView)) == 1 && rows(c.findViewById(R.id.strategy_collectionView)) == 1
                && cache() != null);
        return c;
    }

    static void pullsEnd(ListView... lists) throws Exception {
        for (ListView list : lists) pullEnds(list);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int rows(ListView list) {
        // -1 tells a missing adapter apart from an empty list. The cast expects the list's adapter
        // to be wrapped in a HeaderViewListAdapter, with rows counted from the wrapped one.
        return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static View row(ListView list, int position) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    static View footer(ListView list) {
        // The footer is the adapter's last item, and its first child is the view that gets
        // clicked.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    static int image(View view) {
        // The drawable resource id an ImageView shows, taken from the shadow's record of where the
        // drawable came from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static String login() throws Exception {
        // "13" plus nine random digits, zero-padded; for example, nextInt 42 gives 13000000042, an
        // 11-digit number that is new on almost every run.
        String mobile = "13" + String.format("%09d", new Random().nextInt(1000000000));
        ask(cb -> ApiRequests.sendRegisterCode(context(), mobile, cb));
        // server.codeFor supplies the code the server sent, so registration succeeds without a
        // phone.
        String answer = ask(cb -> ApiRequests.register(context(), mobile, "secret1", "secret1", server.codeFor(mobile), cb));
        UserSessionUtil.saveLocalAccount(JsonUtil.fromJson(UserRegisterData.class, answer).getData());
        // Stored as after a local login; clearAccount removes it again.
        PrefUtil.put("login_type", "local");
        return mobile;
    }

    static void signInElsewhere(String mobile) throws Exception {
        // The same mobile logs in through the web login page. Redirects are not followed, so the
        // test can require the 302 answer itself.
        HttpURLConnection http = (HttpURLConnection) new URL("http://ptlogin.gift.example/?m=html&ac=dologin&mobile="
                + mobile + "&password=secret1").openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
    }

    /**
     * The type is "1" for goods ids and "2" for strategy ids throughout these tests.
     */
    static void collect(String id, String type) throws Exception {
        ask(cb -> ApiRequests.addCollection(context(), id, type, cb));
    }

    static AllCollectIDData.DataEntity favourites() throws Exception {
        return JsonUtil.fromJson(AllCollectIDData.class, ask(cb -> ApiRequests.loadCollections(context(), cb))).getData();
    }

    /**
     * null until the app has stored collected ids in its database.
     */
    static AllCollectIDData.DataEntity cache() {
        AllCollectIDData ids = DBHelper.getInstance(context()).getCollectIds();
        return ids == null ? null : ids.getData();
    }

    /**
     * Blocks until the callback fills the one-element array with a response body, or with the
     * empty string on an error.
     */
    static String ask(Consumer<ResponseCallback> request) throws Exception {
        String[] answer = new String[1];
        request.accept(new Answer(answer));
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    static class Answer implements ResponseCallback {
        final String[] into;

        Answer(String[] into) {
            this.into = into;
        }

        @Override
        public void onResponse(int statusCode, String response) {
            into[0] = response;
        }

        @Override
        public void onRequestError(Throwable error, String response) {
            // Empty rather than null, so ask also stops waiting when a request fails.
            into[0] = "";
        }
    }
}
