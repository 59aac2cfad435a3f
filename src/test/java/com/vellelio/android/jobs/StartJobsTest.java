/*
 * Robolectric tests for the first run and for logging in: the consent dialog and its agreement
 * links, the splash delay on later runs, the WeChat reply handled on the splash and on the login
 * screen, and account login with its input checks. Each test starts from AppHarness.backend(),
 * starts screens through start(), and destroys them in tearDown. The class also provides
 * advanceUntil, opened and lastOpened, which SessionJobsTest uses too.
 */
package com.vellelio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vellelio.android.AppHarness;
import com.vellelio.android.MainActivity;
import com.vellelio.android.R;
import com.vellelio.android.activity.AgreementActivity;
import com.vellelio.android.activity.LoginActivity;
import com.vellelio.android.activity.SplashActivity;
import com.vellelio.android.activity.ZhangHaoActivity;
import com.vellelio.android.tools.Constants;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.android.wxapi.WXEntryActivity;
import com.vellelio.backend.BackendServer;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J1-J4: first-run consent, splash, WeChat login, account login. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Controllers started by a test; tearDown destroys each one so none stays subscribed into the
     * next test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHarness.backend();
    }

    @After
    public void tearDown() {
        // the bus outlives the test: screens still observing WX_CODE would answer the next test's code
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() brings the activity to resumed before the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Runs the main looper with its clock moving on (the screens wait with postDelayed) until cond holds. */
    static void advanceUntil(BooleanSupplier cond) throws InterruptedException {
        AppHarness.waitFor(() -> {
            // Each pass moves the main looper's clock on by 100 ms, so delayed posts come due, and
            // then tests cond. A 1500 ms delay therefore fires within about 15 passes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }

    /**
     * Static and shared by both test classes; each match in opened overwrites it, so it must be
     * read before the next opened call.
     */
    static Intent lastOpened;

    /** Whether cls was started since the last look (the started list is shared by all activities); keeps its intent in lastOpened. */
    static boolean opened(Activity from, Class<?> cls) {
        // Consumes the started-activity queue. Intents for other classes that are passed over are
        // gone for later calls, while intents queued after the match stay for the next call.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Implicit intents such as ACTION_VIEW have no component, hence the null check.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                lastOpened = next;
                return true;
            }
        }
        return false;
    }

    @Test
    public void j1FirstRunAgreeShowsLoginAndMakesTheFolders() {
        // Storage and internet permissions are granted before the splash starts, ahead of the
        // folder checks below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        SplashActivity splash = start(SplashActivity.class, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The login area stays hidden until consent is given.
        assertEquals(View.GONE, splash.findViewById(R.id.viewLoginIn).getVisibility());

        consent.findViewById(R.id.agreen).performClick();
        // Idling lets the work posted by the agree click run before the dialog and the views are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(consent.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.viewLoginIn).getVisibility());
        // Agreeing must also create both media folders.
        assertTrue(new File(Constants.INSTANCE.getPATH_VIDEO()).isDirectory());
        assertTrue(new File(Constants.INSTANCE.getPATH_IMAGE()).isDirectory());
    }

    @Test
    public void j1AgreementLinksOpenTheirPagesAndDisagreeCloses() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView links = consent.findViewById(R.id.tv_ys);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"服务协议", "隐私协议"};
        // Exactly two clickable spans, in the order of titles: service agreement first, then
        // privacy.
        assertEquals(2, spans.length);
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            // Each span click queues an intent on the splash, which is then started as an
            // AgreementActivity to check its title and page.
            Intent open = shadowOf(splash).getNextStartedActivity();
            AgreementActivity page = start(AgreementActivity.class, open);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.view_title)).getText().toString());
            assertTrue(AppHarness.loadedPage(page.findViewById(R.id.view_webs)).contains("<h1>" + titles[i] + "</h1>"));
        }
        consent.findViewById(R.id.unagreen).performClick();
        // Disagreeing finishes the splash rather than going on.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j2LaterRunsShowTheAdSlotThenMain() throws Exception {
        // With the first-run flag false, no consent dialog appears.
        SpUtils.put(Constants.FIRST_COME_APP, false);
        SplashActivity splash = start(SplashActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper();   // the ad slot: no ad, straight on
        assertTrue(opened(splash, MainActivity.class));
        assertTrue(splash.isFinishing());

        // within the ad interval: no ad request, MainActivity after 1.5 s
        SplashActivity again = start(SplashActivity.class, null);
        // The second start falls within the ad interval, so MainActivity waits 1500 ms: after 1400
        // ms it has not opened, and after another 200 ms (1600 in total) it has.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertFalse(opened(again, MainActivity.class));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(opened(again, MainActivity.class));
    }

    @Test
    public void j3WeChatLoginStoresTheTokenAndOpensMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        SplashActivity splash = start(SplashActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreen).performClick();
        splash.findViewById(R.id.viewLogin).performClick();
        // Pressing the WeChat button gives this toast instead of sending a request, so the test
        // plays the WeChat reply itself below.
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "j3-code";
        // The entry activity is only built, not set up; onResp is called on it directly with the
        // code.
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(answer);
        advanceUntil(() -> opened(splash, MainActivity.class));
        // The code from the reply must reach the backend's oplogin call.
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.startsWith("POST /api/account/oplogin") && r.contains("code=j3-code")));
        assertFalse(SpUtils.get("TAG_TOKEN", "").isEmpty());
        assertEquals("UserIsLogin", SpUtils.get("LoginSatus", ""));
        // A completed login also clears the first-run flag.
        assertFalse(SpUtils.get(Constants.FIRST_COME_APP, true));
    }

    @Test
    public void weChatOnTheLoginScreenStoresTheProfileAndARefusalDoesNothing() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("type", true));
        SendAuth.Resp refused = new SendAuth.Resp();
        // A user-cancel reply; its code must never be sent, which the last assertion checks
        // against all recorded requests.
        refused.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        refused.code = "j3-refused";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).get();
        entry.onResp(refused);
        // Two seconds of looper time give any reaction to the refusal time to show before checking
        // that MainActivity did not open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(opened(login, MainActivity.class));

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "j3-login";
        // The same entry activity then delivers a valid code.
        entry.onResp(answer);
        advanceUntil(() -> opened(login, MainActivity.class));
        assertEquals("微信用户", SpUtils.get("USER_K_NICKNAME", ""));
        assertEquals("UserIsLogin", SpUtils.get("LoginSatus", ""));
        assertFalse(BackendServer.received().stream().anyMatch(r -> r.contains("j3-refused")));
    }

    @Test
    public void j4AccountLoginRefusesEmptyAndWrongThenOpensMain() throws Exception {
        ZhangHaoActivity screen = start(ZhangHaoActivity.class, null);
        EditText account = screen.findViewById(R.id.viewFeed);
        EditText password = screen.findViewById(R.id.viewFeedmm);
        View submit = screen.findViewById(R.id.viewSubmit);
        // Submitting with both fields empty reports the missing account first; the password is
        // checked only once an account is entered.
        submit.performClick();
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        account.setText("demo");
        submit.performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        submit.performClick();
        advanceUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must store no token.
        assertEquals("", SpUtils.get("TAG_TOKEN", ""));

        password.setText("demo123");
        submit.performClick();
        advanceUntil(() -> opened(screen, MainActivity.class));
        // The success toast is checked after MainActivity opens, so it is the latest toast at that
        // point.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.get("TAG_TOKEN", "").isEmpty());
        assertEquals("UserIsLogin", SpUtils.get("LoginSatus", ""));
    }
}
