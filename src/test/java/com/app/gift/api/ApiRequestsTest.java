/*
 * Calls ApiRequests methods against the test server and parses the answers into entities with
 * JsonUtil. A Reply records the body or error; send() checks that the callback did not run during
 * the call, then waits for it. call() also requires no error before parsing. The tests cover
 * paging, search order, register and sign-in with favourites, non-100 statuses, and a stopped
 * host.
 */
package com.app.gift.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.gift.AppTestCase;
import com.app.gift.Entity.AllCollectIDData;
import com.app.gift.Entity.CollectData;
import com.app.gift.Entity.GeneralData;
import com.app.gift.Entity.GiftCollectData;
import com.app.gift.Entity.LocalAccountDetails;
import com.app.gift.Entity.SearchData;
import com.app.gift.Entity.SearchHotWord;
import com.app.gift.Entity.SecurityCode;
import com.app.gift.Entity.UserRegisterData;
import com.app.gift.util.JsonUtil;
import com.app.gift.util.UserSessionUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import server.GiftServer;

public class ApiRequestsTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Either callback sets done, so the wait ends on success and on failure.
     */
    static class Reply implements ResponseCallback {
        String body;
        Throwable error;
        boolean done;

        @Override
        public void onResponse(int statusCode, String response) {
            body = response;
            done = true;
        }

        @Override
        public void onRequestError(Throwable e, String response) {
            error = e;
            done = true;
        }
    }

    private Reply send(Consumer<Reply> request) throws Exception {
        Reply reply = new Reply();
        request.accept(reply);
        // The callback must not have run yet, which proves the request is asynchronous.
        assertFalse(reply.done);
        waitFor(() -> reply.done);
        return reply;
    }

    private <T> T call(Class<T> type, Consumer<Reply> request) throws Exception {
        Reply reply = send(request);
        assertNull(reply.error);
        return JsonUtil.fromJson(type, reply.body);
    }

    // The strategy list pages on until nextpage is 0, each page with new items.
    @Test
    public void pagedListRunsToItsEnd() throws Exception {
        Set<String> ids = new HashSet<>();
        // Paging starts at page 1 and the loop ends when the answer's nextpage is 0.
        int page = 1, pages = 0, items = 0;
        while (page != 0) {
            final int p = page;
            CollectData data = call(CollectData.class, r -> ApiRequests.loadChoiceList(context, "1", "0", p, r));
            assertEquals(100, data.getStatus());
            assertFalse(data.getData().getList().isEmpty());
            for (CollectData.DataEntity.ListEntity e : data.getData().getList()) {
                assertTrue(e.getGo_url().endsWith("id=" + e.getId()));
                ids.add(e.getId());
                items++;
            }
            page = data.getData().getNextpage();
            // Each nextpage is either 0 or the page just loaded plus one.
            assertTrue(page == 0 || page == p + 1);
            pages++;
        }
        assertEquals(2, pages);
        // A set size equal to the item count means no id repeated across the two pages.
        assertEquals(items, ids.size());
    }

    // A keyword search sorted by price ascending returns only matching goods.
    @Test
    public void searchFindsMatchingGoodsInOrder() throws Exception {
        SearchData data = call(SearchData.class, r -> ApiRequests.searchGoods(context, "耳机", 1, "1", r));
        assertEquals(100, data.getStatus());
        assertTrue(data.getData().getList().size() >= 2);
        // Starting at 0 lets the first price pass, and each later price must be no lower than the
        // one before.
        double last = 0;
        for (SearchData.DataEntity.ListEntity e : data.getData().getList()) {
            assertTrue(e.getTitle().contains("耳机"));
            assertTrue(e.getPromotion_price() >= last);
            last = e.getPromotion_price();
        }
        // A nextpage of 0 means the results fit on one page.
        assertEquals(0, data.getData().getNextpage());
    }

    // Register with the server's code, sign in on the login page, then add, list and remove a favourite.
    @Test
    public void registerLoginAndFavourites() throws Exception {
        String mobile = "13923500235";
        assertEquals(100, call(SecurityCode.class, r -> ApiRequests.sendRegisterCode(context, mobile, r)).getStatus());
        String code = server.codeFor(mobile);
        UserRegisterData reg = call(UserRegisterData.class, r -> ApiRequests.register(context, mobile, "secret1", "secret1", code, r));
        assertEquals(100, reg.getStatus());
        assertNotNull(reg.getData().getToken());

        // The passport form answers with a redirect instead of a page, so redirects are not
        // followed.
        HttpURLConnection login = (HttpURLConnection) new URL("http://passport.giftshop.example/?m=html&ac=dologin&mobile="
                + mobile + "&password=secret1").openConnection();
        login.setInstanceFollowRedirects(false);
        assertEquals(302, login.getResponseCode());
        String location = login.getHeaderField("Location");
        assertTrue(location.startsWith("http://protocol//"));
        LocalAccountDetails account = JsonUtil.fromJson(LocalAccountDetails.class,
                URLDecoder.decode(location.substring("http://protocol//".length()), "utf-8"));
        // Saving the account signs the app in, so the favourite calls below run as this user.
        UserSessionUtil.saveLocalAccount(account.getData());
        assertEquals(reg.getData().getU(), UserSessionUtil.getUid());

        SearchData found = call(SearchData.class, r -> ApiRequests.searchGoods(context, "香水", 1, "0", r));
        // The goods id is whatever follows "id=" in go_url; for a go_url ending "?id=42" the id is
        // "42".
        String url = found.getData().getList().get(0).getGo_url(), id = url.substring(url.indexOf("id=") + 3);
        assertEquals(100, call(GeneralData.class, r -> ApiRequests.addCollection(context, id, "1", r)).getStatus());
        AllCollectIDData all = call(AllCollectIDData.class, r -> ApiRequests.loadCollections(context, r));
        assertEquals(100, all.getStatus());
        assertTrue(all.getData().getGifts().contains(id));
        GiftCollectData mine = call(GiftCollectData.class, r -> ApiRequests.loadMyCollections(context, 1, "1", r));
        assertEquals(id, mine.getData().getList().get(0).getId());
        assertEquals(100, call(GeneralData.class, r -> ApiRequests.deleteCollection(context, id, "1", r)).getStatus());
        all = call(AllCollectIDData.class, r -> ApiRequests.loadCollections(context, r));
        // After the delete the id list is empty again.
        assertTrue(all.getData().getGifts().isEmpty());
    }

    // Non-100 answers parse with their status and msg: a wrong code, and a member call logged out.
    @Test
    public void statusOtherThan100() throws Exception {
        String mobile = "13723500236";
        call(SecurityCode.class, r -> ApiRequests.sendRegisterCode(context, mobile, r));
        // Prefixing "x" makes the code wrong, which gives status 107 with its message and no data.
        String wrong = "x" + server.codeFor(mobile);
        UserRegisterData reg = call(UserRegisterData.class, r -> ApiRequests.register(context, mobile, "secret1", "secret1", wrong, r));
        assertEquals(107, reg.getStatus());
        assertEquals("验证码错误", reg.getMsg());
        assertNull(reg.getData());
        // No account is saved in this test, so the member call answers status 2.
        GeneralData out = call(GeneralData.class, r -> ApiRequests.addCollection(context, "1", "1", r));
        assertEquals(2, out.getStatus());
        assertEquals("请先登录", out.getMsg());
    }

    // With the host down the failure method is called; once it is back the same request succeeds.
    @Test
    public void hostDownCallsFailure() throws Exception {
        server.stop();
        try {
            Reply reply = send(r -> ApiRequests.loadHotWords(context, r));
            assertNotNull(reply.error);
            // The failed request yields no parsable body, so parsing gives null.
            assertNull(JsonUtil.fromJson(SearchHotWord.class, reply.body));
        } finally {
            GiftServer.start();
        }
        // The same request succeeds once the server has been restarted.
        SearchHotWord words = call(SearchHotWord.class, r -> ApiRequests.loadHotWords(context, r));
        assertFalse(words.getData().getHot_word().isEmpty());
    }
}
