/*
 * Before each test the backend replacement is started and api.base is set to its address. call
 * observes a repository LiveData with an ApiObserver, idles the main looper until onSuccess or
 * onFailure fires, and returns a Got holding whichever came, so the tests assert on plain fields.
 * login builds on call to return a token for later calls.
 */
package com.solvatec.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.github.leonardoxh.livedatacalladapter.Resource;
import com.solvatec.net.Bean.GoodBean;
import com.solvatec.net.Bean.OrderDetail;
import com.solvatec.net.Bean.OrderItemBean;
import com.solvatec.net.Bean.TimesBean;
import com.solvatec.net.Bean.wxPayBean;
import com.solvatec.net.net.ApiObserver;
import com.solvatec.net.net.Response;
import com.vellelio.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The network layer against the backend replacement, as the app's observers see it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioClipRepoTest {
    private static final AudioClipRepo REPO = AudioClipRepo.INSTANCE;

    /** What an ApiObserver received: the response on success, else the failure code and message. */
    static final class Got<T> {
        /**
         * Stays null unless onSuccess ran, just as code stays null unless onFailure ran.
         */
        Response<T> ok;
        Integer code;
        String msg;
    }

    static <T> Got<T> call(LiveData<Resource<Response<T>>> live) throws InterruptedException {
        Got<T> got = new Got<>();
        live.observeForever(new ApiObserver<T>() {
            @Override
            public void onSuccess(Response<T> response) {
                got.ok = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                got.code = code;
                got.msg = msg;
            }
        });
        // At most 1000 rounds of 10 ms, about 10 seconds, before the no-answer assertion fails.
        for (int i = 0; i < 1000 && got.ok == null && got.code == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer", got.ok != null || got.code != null);
        return got;
    }

    static String login(String account, String password) throws InterruptedException {
        return call(REPO.login(account, password)).ok.getData().getToken();
    }

    @Before
    public void pointAtBackend() throws Exception {
        System.setProperty("api.base", BackendServer.start(0));
    }

    @Test
    public void loginSucceedsOnlyWithThePasswordAndTheTokenOpensTheUserCentre() throws Exception {
        // A wrong password must fail with code 0 and exactly this message rather than succeed with
        // empty data.
        Got<?> wrong = call(REPO.login("demo", "nope"));
        assertEquals(Integer.valueOf(0), wrong.code);
        assertEquals("账号或密码错误", wrong.msg);

        String token = login("demo", "demo123");
        assertEquals("演示用户", call(REPO.getUser(token)).ok.getData().getNickname());
        assertEquals(0, call(REPO.getUser(token)).ok.getData().getIsvip());

        Got<?> bad = call(REPO.getUser(token + "x"));
        assertNull(bad.ok);
        assertEquals(Integer.valueOf(0), bad.code);
    }

    @Test
    public void goodsPagesEndWithMoreZero() throws Exception {
        GoodBean first = call(REPO.getGoodsList(2, 1, 6)).ok.getData();
        assertEquals(6, first.getList().size());
        assertEquals(1, first.getMore());
        // Page 2 must hold the remaining count - 6 items with more = 0, so the list ends on the
        // second page of 6.
        GoodBean last = call(REPO.getGoodsList(2, 2, 6)).ok.getData();
        assertEquals(first.getCount() - 6, last.getList().size());
        assertEquals(0, last.getMore());
    }

    @Test
    public void likesAreIdempotent() throws Exception {
        String token = login("demo", "demo123");
        // Liking the same item twice leaves the count where the first like put it.
        int once = call(REPO.payThumb(token, 7)).ok.getData().getThumb();
        assertEquals(once, call(REPO.payThumb(token, 7)).ok.getData().getThumb());
        assertNotNull(call(REPO.isThumb(token, 7)).ok);
        // The first removal lowers the count by one, the second changes nothing, and isThumb then
        // returns no success.
        assertEquals(once - 1, call(REPO.rmThumb(token, 7)).ok.getData().getThumb());
        assertEquals(once - 1, call(REPO.rmThumb(token, 7)).ok.getData().getThumb());
        assertNull(call(REPO.isThumb(token, 7)).ok);
    }

    @Test
    public void freeQuotaNeverGoesBelowZeroAndTheShareRewardIsOncePerDay() throws Exception {
        // A new user per run, made from a fresh code, so that the once-a-day share reward has not
        // been taken yet.
        String token = call(REPO.wx_login("quota-" + System.nanoTime())).ok.getData().getToken();
        int left = call(REPO.freeTimes(token, "see", 0)).ok.getData().getTimes();
        // Makes left + 1 decrements, one more than the quota holds, to show that the count stops
        // at 0.
        for (int i = 0; i <= left; i++) call(REPO.freeTimes(token, "dec", 1));
        assertEquals(0, call(REPO.freeTimes(token, "see", 0)).ok.getData().getTimes());

        // The first share of the day reports state 1 and raises the emptied quota to 1; a second
        // share on the same day reports state 0.
        TimesBean shared = call(REPO.freeTimes(token, "inc", 1)).ok.getData();
        assertEquals(1, shared.getState());
        assertEquals(1, shared.getTimes());
        assertEquals(0, call(REPO.freeTimes(token, "inc", 1)).ok.getData().getState());
    }

    @Test
    public void anOrderStaysUnpaidThroughPrepayUntilPaid() throws Exception {
        String token = login("demo", "demo123");
        // The id comes back as a string; the new order must head the list with status 0.
        int id = Integer.parseInt(call(REPO.buy(token, 6, 1)).ok.getData().getOrder_id());
        OrderItemBean listed = call(REPO.getOrderList(token)).ok.getData().getList().get(0);
        assertEquals(id, listed.getId());
        assertEquals(0, listed.getOrder_status());

        // Prepaying returns signed parameters but does not change the order, which stays at status
        // 0 with no disk key.
        wxPayBean pay = call(REPO.prepay(token, 1, id)).ok.getData();
        assertEquals("Sign=WXPay", pay.getPackage());
        assertFalse(pay.getSign().isEmpty());
        assertEquals(0, call(REPO.getOrderDetail(token, id)).ok.getData().getOrder_status());
        assertNull(call(REPO.getOrderDetail(token, id)).ok.getData().getCard_res().getDisk_key());

        // Payment is marked on the server side; afterwards the order has status 1 and a disk key,
        // and another prepay gets no success.
        BackendServer.markPaid(id);
        OrderDetail paid = call(REPO.getOrderDetail(token, id)).ok.getData();
        assertEquals(1, paid.getOrder_status());
        assertNotNull(paid.getCard_res().getDisk_key());
        assertNull(call(REPO.prepay(token, 1, id)).ok);
    }
}
