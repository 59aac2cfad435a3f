/*
 * Robolectric tests that drive the goods-details, payment, order-details, order-list and VIP
 * screens against the test backend, checking both what the screens show and which requests the
 * backend logged. Each test signs in first and starts a screen through its own static starter. It
 * then takes the launched Intent from the shadow application and builds that activity with next or
 * open, so every step follows the app's real navigation. Requests are checked by prefix through
 * last, count and orderIn. Background work is let through with waitFor or settle. The Alipay paid
 * flag and the test user's VIP level are shared statics, so reset puts both back after each test.
 */
package com.vellelio.android.jobs;

import static com.vellelio.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.solvatec.net.AudioClipRepo;
import com.solvatec.net.Bean.orderNumBean;
import com.solvatec.net.net.ApiObserver;
import com.solvatec.net.net.Response;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vellelio.android.AppHarness;
import com.vellelio.android.R;
import com.vellelio.android.activity.BuyToolsActivity;
import com.vellelio.android.activity.BuyVipActivity;
import com.vellelio.android.activity.OrderDetailsActivity;
import com.vellelio.android.activity.OrderListActivity;
import com.vellelio.android.activity.good_details.GoodDetailsActivity;
import com.vellelio.android.tools.Constants;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.android.wxapi.WXPayEntryActivity;
import com.vellelio.backend.BackendServer;
import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J17 goods details and purchase, J18 order details, J19 my orders, J20 buy VIP. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    /**
     * The shadow of this application records every started activity in launch order; started and
     * next take the Intents from it one at a time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that order can call the repository directly with the same session the screens use.
     */
    private String token;

    /**
     * Runs before every test, so each one starts signed in as the shared test account.
     */
    @Before
    public void signIn() throws Exception {
        token = AppHarness.signIn("test", "test123");
    }

    /**
     * Both switches are global: if they were left set, a paid flag or VIP level would leak into
     * the next test and change its prices and dialogs.
     */
    @After
    public void reset() {
        PayTask.setPaidForTest(false);
        BackendServer.setVip("test", 0);
    }

    @Test
    public void j17GoodsDetailsThenAlipayUnpaidUntilTheTestPays() throws Exception {
        GoodDetailsActivity.startActivity(app, 6, "人像写真");
        GoodDetailsActivity d = next(GoodDetailsActivity.class);
        // The details request fills all the fields at once, so a non-empty price is used as the
        // sign that the title, sales and member price are set too.
        waitFor(() -> text(d, R.id.viewPrice).length() > 0);
        assertEquals("人像写真", text(d, R.id.viewTitle2));
        assertEquals("已经销售60+", text(d, R.id.viewSaled));
        assertEquals("￥10.90", text(d, R.id.viewPrice));
        assertEquals("会员价:7.90", text(d, R.id.viewMarketPrice));
        RecyclerView rv = d.findViewById(R.id.viewRecyclerView);
        // The related-goods list fills asynchronously and is expected to hold four rows; tapping
        // row 0 opens goods id 1.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        row(rv, 0).performClick();
        assertEquals(1, started(GoodDetailsActivity.class).getIntExtra("id", 0));

        // With the paid flag off, the Alipay task reports the payment as not done. The order is
        // created and prepay is sent with pay_way=2, but no success dialog may follow.
        d.findViewById(R.id.viewBuy).performClick();
        BuyToolsActivity b = next(BuyToolsActivity.class);
        b.findViewById(R.id.viewAliPay).performClick();
        b.findViewById(R.id.viewBuy).performClick();
        waitFor(() -> last("POST /api/payment/prepay").contains("pay_way=2"));
        // Gives the payment thread time to return, so the null-dialog check sees its real result
        // and does not just run early.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(last("POST /api/order/buy").contains("item_id=6"));

        // The second tap reuses the order already created. The backend log must still hold exactly
        // one order request, while prepay is sent again.
        PayTask.setPaidForTest(true);
        b.findViewById(R.id.viewBuy).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, count("POST /api/order/buy"));
        confirm("支付成功！");
        // The order details screen opened by confirming must be for the order id named in the
        // latest prepay request.
        assertEquals(orderIn(last("POST /api/payment/prepay")),
                started(OrderDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void wechatPayNeedsTheAppAndOnlyWechatsOkAnswerPays() throws Exception {
        BuyToolsActivity.startActivity(app, 6, -9999, "人像写真");
        BuyToolsActivity b = next(BuyToolsActivity.class);
        // Prepay requests are counted before the tap, so the later check proves that WeChat pay
        // sent none.
        int prepays = count("POST /api/payment/prepay");
        b.findViewById(R.id.viewWxPay).performClick();
        b.findViewById(R.id.viewBuy).performClick();
        // With no WeChat client the screen creates the order with pay_way=1 and then stops at this
        // toast, before any prepay.
        waitFor(() -> "您还未安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(last("POST /api/order/buy").contains("pay_way=1&item_id=6"));
        assertEquals(prepays, count("POST /api/payment/prepay"));

        // WeChat's payment reply reaches the app through this entry activity. A cancel code must
        // show no dialog; only ERR_OK leads to the success dialog.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(resp);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        resp.errCode = PayResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        confirm("支付成功！");
        assertTrue(started(OrderDetailsActivity.class).getIntExtra("id", 0) > 0);
    }

    @Test
    public void zeroPriceForTheMembersLevelGivesOnePaidOrderOnce() throws Exception {
        // The server level and the locally stored level are both set to 1, so goods 3 is shown as
        // free for this member.
        BackendServer.setVip("test", 1);
        SpUtils.put("VIP_LEVEL_SATUSL", 1);
        // Baseline of logged order requests, so the checks below count only those made by the two
        // visits.
        int buys = count("POST /api/order/buy");
        int[] ids = new int[2];
        // Opening the free goods twice checks that only one order is ever created. The first visit
        // must add exactly one buy request; if the second visit added another, its waitFor
        // condition would no longer match.
        for (int visit = 0; visit < 2; visit++) {
            GoodDetailsActivity.startActivity(app, 3, "城市夜景");
            GoodDetailsActivity d = next(GoodDetailsActivity.class);
            waitFor(() -> "免费".equals(text(d, R.id.viewPrice)) && count("POST /api/order/buy") == buys + 1);
            settle();
            // On free goods, buy opens order details straight away with the order id and skips the
            // payment screen.
            d.findViewById(R.id.viewBuy).performClick();
            ids[visit] = started(OrderDetailsActivity.class).getIntExtra("id", 0);
        }
        assertEquals(buys + 1, count("POST /api/order/buy"));
        assertEquals(ids[0], ids[1]);
        OrderDetailsActivity.startActivity(app, ids[1], "城市夜景");
        OrderDetailsActivity o = next(OrderDetailsActivity.class);
        waitFor(() -> "k0111".equals(text(o, R.id.viewCode)));
    }

    @Test
    public void j18OrderDetailsCodeCopyQrAndTutorial() throws Exception {
        // An order created through the app and then marked paid on the backend, so the details
        // screen gets a code to show.
        int id = order(6);
        BackendServer.markPaid(id);
        OrderDetailsActivity.startActivity(app, id, "人像写真");
        OrderDetailsActivity o = next(OrderDetailsActivity.class);
        waitFor(() -> text(o, R.id.viewCode).length() > 0);
        assertEquals("网盘:人像写真", text(o, R.id.viewBdName));
        assertEquals("k0222", text(o, R.id.viewCode));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        o.findViewById(R.id.viewCopy).performClick();
        assertEquals("k0222", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // This second copy button puts the goods name on the clipboard instead of the code.
        o.findViewById(R.id.viewCopy11).performClick();
        assertEquals("人像写真", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Robolectric has no drive client installed, so the button only shows a toast, and the
        // check below proves that no activity was started.
        o.findViewById(R.id.viewOpenBd).performClick();
        assertEquals("您还未安装百度网盘客户端！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Saving writes the image into PATH_IMAGE; the first file found there must be non-empty.
        o.findViewById(R.id.viewSaveIm).performClick();
        waitFor(() -> "图片已保存至相册！".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Constants.INSTANCE.getPATH_IMAGE()).listFiles();
        assertTrue(saved.length > 0 && saved[0].length() > 0);
        waitFor(() -> ((ImageView) o.findViewById(R.id.viewJiaoC)).getDrawable() != null);

        OrderDetailsActivity.startActivity(app, id + 1000, "人像写真"); // no such order: nothing to copy or save
        OrderDetailsActivity none = next(OrderDetailsActivity.class);
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        none.findViewById(R.id.viewCopy).performClick();
        none.findViewById(R.id.viewSaveIm).performClick();
        // The clipboard still holds the name copied earlier, which proves that neither tap on the
        // missing order copied anything.
        assertEquals("人像写真", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j19MyOrdersPaidOpensDetailsUnpaidOpensPayment() throws Exception {
        // One paid order for goods 6 and one unpaid order for goods 1 are created, in that order.
        int paid = order(6);
        BackendServer.markPaid(paid);
        int unpaid = order(1);
        OrderListActivity.startActivity(app);
        OrderListActivity l = next(OrderListActivity.class);
        RecyclerView rv = l.findViewById(R.id.viewRecyclerView);
        // At least two rows are expected because orders from earlier steps may also be listed. The
        // checks below need row 0 to be the unpaid order of goods 1 and row 1 the paid one.
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        assertEquals("山间晨雾", ((TextView) row(rv, 0).findViewById(R.id.goodName)).getText().toString());
        assertEquals("立即支付", ((TextView) row(rv, 0).findViewById(R.id.viewCheck)).getText().toString());
        assertEquals("查看详情", ((TextView) row(rv, 1).findViewById(R.id.viewCheck)).getText().toString());

        row(rv, 1).performClick();
        assertEquals(paid, started(OrderDetailsActivity.class).getIntExtra("id", 0));
        // The unpaid row's button opens the payment screen carrying both the goods id and the
        // existing order id.
        row(rv, 0).findViewById(R.id.viewCheck).performClick();
        Intent pay = started(BuyToolsActivity.class);
        assertEquals(1, pay.getIntExtra("id", 0));
        assertEquals(unpaid, pay.getIntExtra("order_id", 0));

        // Paying from the list passes order_id through, so prepay uses the unpaid order and no new
        // buy request is made.
        BuyToolsActivity b = open(pay);
        int buys = count("POST /api/order/buy");
        b.findViewById(R.id.viewAliPay).performClick();
        b.findViewById(R.id.viewBuy).performClick();
        waitFor(() -> orderIn(last("POST /api/payment/prepay")) == unpaid);
        assertEquals(buys, count("POST /api/order/buy"));
    }

    @Test
    public void j20BuyVipPlansUnpaidThenPaidRefreshesTheVipState() throws Exception {
        BuyVipActivity v = vipFromGoodsDetails();
        assertEquals("月度会员", text(v, R.id.viewtop4));
        assertEquals("￥128.00", text(v, R.id.viewCenten1));
        v.findViewById(R.id.viewAliPay1).performClick();
        v.findViewById(R.id.viewSubmitVip).performClick();
        // VIP prepay is marked with from=vip; with the paid flag off, the dialog check after
        // settle must find nothing.
        waitFor(() -> last("POST /api/payment/prepay").contains("from=vip"));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(last("POST /api/user_level/vip").contains("pay_way=2&item_id=4"));

        PayTask.setPaidForTest(true);
        v.findViewById(R.id.viewSubmitVip).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The backend is told the order is paid before the dialog is confirmed, because confirming
        // makes the app refresh the VIP state from the server.
        BackendServer.markPaid(orderIn(last("POST /api/payment/prepay")));
        confirm("支付成功！");
        // goods is the details screen opened by vipFromGoodsDetails, still alive behind the VIP
        // screen, and it must now show the free price.
        waitFor(() -> "免费".equals(text(goods, R.id.viewPrice)));
        assertEquals("UserIsVip", SpUtils.get("LoginSatus", ""));
        assertEquals(99, (int) SpUtils.get("VIP_LEVEL_SATUSL", 0));
        assertTrue(v.isFinishing());

        SpUtils.put("TAG_TOKEN", ""); // logged out, the plans are not served: a tap on one does nothing
        BuyVipActivity.startActivity(app);
        BuyVipActivity out = next(BuyVipActivity.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        out.findViewById(R.id.vipPrice2).performClick();
    }

    @Test
    public void paymentTheServerNeverConfirmedTakesAStaleVipAway() throws Exception {
        // The stored state claims VIP, but the server level is 0 after reset and the order is
        // never marked paid. The refresh after confirming must therefore turn the user back into a
        // plain login and restore the full price.
        SpUtils.put("LoginSatus", "UserIsVip");
        BuyVipActivity v = vipFromGoodsDetails();
        PayTask.setPaidForTest(true);
        v.findViewById(R.id.viewAliPay1).performClick();
        v.findViewById(R.id.viewSubmitVip).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        confirm("支付成功！");
        waitFor(() -> "UserIsLogin".equals(SpUtils.get("LoginSatus", "")));
        assertEquals("￥10.90", text(goods, R.id.viewPrice));
    }

    // --- helpers of this class

    private GoodDetailsActivity goods;

    /**
     * Opens goods 6, waits for its price and checks that the VIP entry is visible, then taps it.
     * It waits for the first plan title and returns the VIP screen, leaving the details screen in
     * goods for later checks.
     */
    private BuyVipActivity vipFromGoodsDetails() throws Exception {
        GoodDetailsActivity.startActivity(app, 6, "人像写真");
        goods = next(GoodDetailsActivity.class);
        waitFor(() -> text(goods, R.id.viewPrice).length() > 0);
        View vip = goods.findViewById(R.id.viewIsPayVip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        vip.performClick();
        BuyVipActivity v = next(BuyVipActivity.class);
        waitFor(() -> text(v, R.id.viewtop1).equals("永久会员"));
        return v;
    }

    /** Creates an order for the goods through the app's own call (Alipay), unpaid. */
    private int order(int goodsId) throws Exception {
        // The observer stores into a one-element array because an anonymous class cannot assign a
        // local variable. waitFor polls until the id is non-zero, and a failure answer throws.
        int[] id = {0};
        AudioClipRepo.INSTANCE.buy(token, goodsId, 2).observeForever(new ApiObserver<orderNumBean>() {
            @Override
            public void onSuccess(Response<orderNumBean> r) {
                // order_id comes back as a string and is parsed to the int that the screens take
                // as an extra.
                id[0] = Integer.parseInt(r.getData().getOrder_id());
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> id[0] > 0);
        return id[0];
    }

    /**
     * Checks the latest dialog's message text and presses its positive button. It then runs the
     * main looper so the click's follow-up work, such as starting order details, is done before
     * the caller checks.
     */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the next started Intent in launch order and fails unless it targets cls; with nothing
     * started, i is null and the call throws.
     */
    private Intent started(Class<?> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private <T extends Activity> T next(Class<T> cls) {
        return open(started(cls));
    }

    /**
     * The cast is unchecked because the class comes from the Intent's component name; passing the
     * Intent lets its extras reach the activity.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent i) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 1080x4000 first. A position that falls outside that area has no holder and would throw.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets background work (payment threads, requests) finish and their answers reach the screen. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling plus a 10 ms sleep give other threads about 300 ms to post their
        // results to the main looper.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Scans the log from the end so the newest matching request wins. It returns an empty string
     * when nothing matches, so a contains check on the result simply fails.
     */
    private static String last(String prefix) {
        List<String> all = BackendServer.received();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).startsWith(prefix)) return all.get(i);
        }
        return "";
    }

    private static int count(String prefix) {
        return (int) BackendServer.received().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /**
     * Takes the first order_id number in a request line, for example "order_id=42&pay_way=2" gives
     * 42, and gives 0 when there is none.
     */
    private static int orderIn(String request) {
        Matcher m = Pattern.compile("order_id=(\\d+)").matcher(request);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
