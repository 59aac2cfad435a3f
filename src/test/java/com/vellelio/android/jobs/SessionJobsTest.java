/*
 * Robolectric tests that check what the app does once a session exists: what MainActivity stores
 * and paints at start, the update offer, the Settings items, the skin choice and the Mine tab.
 * Each test signs in or seeds preferences itself, starts screens through start(), and checks
 * SpUtils values, colours, dialogs, toasts and the intents the screens fire. They reuse
 * advanceUntil, opened and its static lastOpened from StartJobsTest, so an intent picked up by
 * opened in one step is what a later step starts. Every controller started here is driven down in
 * tearDown.
 */
package com.vellelio.android.jobs;

import static com.vellelio.android.jobs.StartJobsTest.advanceUntil;
import static com.vellelio.android.jobs.StartJobsTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.king.app.updater.service.DownloadService;
import com.vellelio.android.AppHarness;
import com.vellelio.android.MainActivity;
import com.vellelio.android.R;
import com.vellelio.android.activity.AgreementActivity;
import com.vellelio.android.activity.BuyVipActivity;
import com.vellelio.android.activity.FeedbackActivity;
import com.vellelio.android.activity.LoginActivity;
import com.vellelio.android.activity.OrderListActivity;
import com.vellelio.android.activity.SettingActivity;
import com.vellelio.android.activity.SkinActivity;
import com.vellelio.android.activity.SplashActivity;
import com.vellelio.android.fragment.MimeFragment;
import com.vellelio.android.tools.CommonUtils;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.backend.BackendServer;
import com.vellelio.video.base.App;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J5, J6, J25-J27: session and config at start, update offer, settings, skin, Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * Every controller built through start() goes here so tearDown can pause, stop and destroy
     * each one after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // Puts the backend's reported version back to 1, because j6 raises it to 99 and later
        // tests in this class expect no update offer.
        BackendServer.setVersion(1);
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, so the returned activity is already showing when
        // the test clicks on it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c;
    }

    /** MainActivity as the splash opens it, once its tabs are built and the start-up calls are answered. */
    private ActivityController<MainActivity> main() throws Exception {
        ActivityController<MainActivity> c = start(MainActivity.class, null);
        ViewPager pager = c.get().findViewById(R.id.mViewPager);
        // Waits for three signals at once: the pager has its adapter, so the tabs exist;
        // "ad_isopen" holds 1; and a nickname is stored. Returning before all three would let the
        // assertions race the start-up calls.
        advanceUntil(() -> pager.getAdapter() != null && SpUtils.get("ad_isopen", -1) == 1
                && !SpUtils.get("USER_K_NICKNAME", "").isEmpty());
        return c;
    }

    private static BottomNavigationBar bar(Activity a) {
        return a.findViewById(R.id.bottomNavigationBar);
    }

    private static MimeFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MimeFragment) return (MimeFragment) f;
        }
        // Failing with an AssertionError gives the test a clear message rather than a
        // NullPointerException in the caller.
        throw new AssertionError("no Mine tab");
    }

    private static long requests(String start) {
        // Counts the backend requests whose text starts with the prefix, for example "POST
        // /api/user/delSet". Tests compare a count taken before a click with one taken after, so
        // requests from earlier steps do not matter.
        return BackendServer.received().stream().filter(r -> r.startsWith(start)).count();
    }

    @Test
    public void j5MainStoresTheSessionConfigAndTabColours() throws Exception {
        AppHarness.signIn("demo", "demo123");
        MainActivity main = main().get();
        assertEquals("演示用户", SpUtils.get("USER_K_NICKNAME", ""));
        assertEquals(1, (int) SpUtils.get("USER_ID", 0));
        assertEquals("UserIsLogin", SpUtils.get("LoginSatus", ""));
        assertEquals(0, (int) SpUtils.get("VIP_LEVEL_SATUSL", -1));
        assertEquals(1001, (int) SpUtils.get("client_id", 0));
        assertEquals("local-secret-1001", SpUtils.get("client_secret_key", ""));
        assertEquals(Color.parseColor("#FF5A5F"), bar(main).getActiveColor());
        assertEquals(Color.parseColor("#999999"), bar(main).getInActiveColor());
        // The Mine fragment gets, as its "param1" argument, the "api.base" system property with
        // "files/b.png" appended.
        assertEquals(System.getProperty("api.base") + "files/b.png", mine(main).getArguments().getString("param1"));
    }

    @Test
    public void j5VipUserIsStoredAsVip() throws Exception {
        AppHarness.signInWeChat("j5-vip");
        // The level is set before main() runs, so the start-up calls report level 99 and the app
        // stores it as a VIP.
        BackendServer.setVip("wx-j5-vip", 99);
        main();
        assertEquals("UserIsVip", SpUtils.get("LoginSatus", ""));
        assertEquals(99, (int) SpUtils.get("VIP_LEVEL_SATUSL", 0));
        assertTrue(CommonUtils.isVip());
    }

    @Test
    public void j5BadTokenLogsOutToTheLoginScreen() throws Exception {
        AppHarness.backend();
        // No sign-in happens here; a token and VIP state are seeded straight into preferences so
        // MainActivity starts with a token the backend rejects.
        SpUtils.put("TAG_TOKEN", "expired-token");
        SpUtils.put("LoginSatus", "UserIsVip");
        SpUtils.put("VIP_LEVEL_SATUSL", 99);
        MainActivity main = start(MainActivity.class, null).get();
        advanceUntil(() -> opened(main, LoginActivity.class));
        // getBooleanExtra defaults to false here, so a true result proves the login screen was
        // opened with "type" set explicitly.
        assertTrue(StartJobsTest.lastOpened.getBooleanExtra("type", false));
        assertFalse(CommonUtils.isLogin());
        assertEquals(0, (int) SpUtils.get("VIP_LEVEL_SATUSL", -1));
        assertEquals("请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j6NewerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        AppHarness.signIn("demo", "demo123");
        // the current version: the Settings item says so
        SettingActivity settings = start(SettingActivity.class, null).get();
        settings.findViewById(R.id.viewBb).performClick();
        // At version 1 the Settings version item only shows the no-new-version toast; this step is
        // the baseline before the version is raised.
        advanceUntil(() -> "暂无新版本！".equals(ShadowToast.getTextOfLatestToast()));

        BackendServer.setVersion(99);
        MainActivity main = main().get();
        // The offer is recognised by its viewStick button, not just by being the latest dialog.
        advanceUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.viewStick) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新版本：修复已知问题，提升链接解析速度。", ((TextView) offer.findViewById(R.id.viewLink)).getText().toString());
        offer.findViewById(R.id.viewStick).performClick();
        assertEquals("后台升级中！", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric records started services without running them, so the download service is
        // created and given a start command by hand.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // A one-element array lets the lambda keep the intent it matched.
        Intent[] install = {null};
        // Drains started activities until one is an ACTION_VIEW intent; any other intents met on
        // the way are dropped.
        advanceUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType()); // downloaded: the installer is asked
        assertEquals("com.vellelio.android.AppUpdaterFileProvider", install[0].getData().getAuthority());

        settings.findViewById(R.id.viewBb).performClick();
        // Once the version is 99, the Settings item brings up a new dialog, distinct from the
        // offer already seen, that again has the viewStick button.
        advanceUntil(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.viewStick));
    }

    @Test
    public void j25SettingsAgreementsLogOutAndDeleteWhenLoggedOut() throws Exception {
        AppHarness.signIn("demo", "demo123");
        SettingActivity settings = start(SettingActivity.class, null).get();
        settings.findViewById(R.id.viewFW).performClick();
        assertEquals("服务协议", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
        settings.findViewById(R.id.viewYs).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        AgreementActivity page = start(AgreementActivity.class, privacy).get();
        // The privacy page must load content that holds the storage-permission sentence, not just
        // carry the right title.
        assertTrue(AppHarness.loadedPage(page.findViewById(R.id.view_webs)).contains("存储权限仅用于保存和读取您选择的文件"));

        settings.findViewById(R.id.viewTc).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default false means the assertion proves "type" was set to true on the login intent.
        assertTrue(login.getBooleanExtra("type", false));
        assertFalse(CommonUtils.isLogin());
        assertTrue(settings.isFinishing());

        // logged out, "delete account" only goes back to the splash
        SettingActivity again = start(SettingActivity.class, null).get();
        // Count taken while logged out; the delete click must leave it unchanged.
        long before = requests("POST /api/user/delSet");
        again.findViewById(R.id.viexExit).performClick();
        Intent splash = shadowOf(again).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The default of true means a false result proves "type" was set to false explicitly.
        assertFalse(splash.getBooleanExtra("type", true));
        assertEquals(before, requests("POST /api/user/delSet"));
        // A fresh MainActivity must send the user to login, proving the logout also holds for
        // later starts.
        MainActivity next = start(MainActivity.class, null).get(); // the next start does not sign the account in again
        advanceUntil(() -> opened(next, LoginActivity.class));
        assertFalse(CommonUtils.isLogin());
    }

    @Test
    public void j25DeleteAccountAsksCallsDelSetAndRestartsAsFirstRun() throws Exception {
        AppHarness.signInWeChat("j25-delete");
        SettingActivity settings = start(SettingActivity.class, null).get();
        long before = requests("POST /api/user/delSet");
        settings.findViewById(R.id.viexExit).performClick();
        // Cancelling the confirmation must not reach the backend; the looper is idled so any
        // posted work would run before the count is compared.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, requests("POST /api/user/delSet"));

        settings.findViewById(R.id.viexExit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销账户吗？", ((TextView) ask.findViewById(R.id.text)).getText().toString());
        ask.findViewById(R.id.confirm).performClick();
        // Confirming calls delSet and then opens the splash.
        advanceUntil(() -> opened(settings, SplashActivity.class));
        assertEquals(before + 1, requests("POST /api/user/delSet"));
        assertFalse(CommonUtils.isLogin());
        assertTrue(SpUtils.get("ACCOUNT_CANCEL", false));
        Intent restart = StartJobsTest.lastOpened;
        // The restart intent carries "type" set to true. Starting the splash with that intent
        // shows the consent dialog again, as on a first run.
        assertTrue(restart.getBooleanExtra("type", false));
        start(SplashActivity.class, restart);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the consent dialog of a first run
    }

    @Test
    public void j26SkinChoiceIsKeptAcrossRestartsAndRepaintsMain() throws Exception {
        AppHarness.signIn("demo", "demo123");
        ActivityController<MainActivity> running = main();
        // The expected active tab colour after the orange skin is chosen comes from
        // R.color.them_gray_tab.
        int orange = ContextCompat.getColor(running.get(), R.color.them_gray_tab);
        ActivityController<SettingActivity> settings = start(SettingActivity.class, null);
        settings.get().findViewById(R.id.chgSkin).performClick();
        assertTrue(opened(settings.get(), SkinActivity.class));
        // SkinActivity is started with the very intent that Settings fired, as captured by opened.
        ActivityController<SkinActivity> skin = start(SkinActivity.class, StartJobsTest.lastOpened);
        skin.get().findViewById(R.id.skin_org_btn).performClick();
        // MainActivity is cycled back to resumed, so the skin repaint comes from its return to the
        // foreground and not from a fresh create.
        running.pause().stop().restart().start().resume();   // back on MainActivity
        assertEquals(orange, bar(running.get()).getActiveColor());
        // Under this skin the user name in the Mine tab is drawn black.
        assertEquals(Color.BLACK, ((TextView) mine(running.get()).getView().findViewById(R.id.view_user_name)).getCurrentTextColor());

        ((App) RuntimeEnvironment.getApplication()).setSkinBlack();   // a new process starts black, as App.onCreate does
        MainActivity restarted = main().get();
        // After a fresh main() the app's skin type is SKIN_ORG again even though it was set to
        // black first, so the choice was stored and read back at start.
        assertEquals(((App) RuntimeEnvironment.getApplication()).getSKIN_ORG(), (int) ((App) RuntimeEnvironment.getApplication()).getSkinType());
        assertEquals(orange, bar(restarted).getActiveColor());

        // Choosing black stores that choice. The in-memory skin is then forced to orange, and a
        // new MainActivity still paints the #FF5A5F active colour, so the stored choice wins.
        skin.get().findViewById(R.id.skin_black_btn).performClick();
        ((App) RuntimeEnvironment.getApplication()).setSkinOrg();
        assertEquals(Color.parseColor("#FF5A5F"), bar(main().get()).getActiveColor());
    }

    @Test
    public void j27MineShowsTheUserAndOpensItsItems() throws Exception {
        AppHarness.signIn("demo", "demo123");
        MainActivity main = main().get();
        // Index 4 selects the Mine tab.
        main.setPostion(4);
        MimeFragment mine = mine(main);
        advanceUntil(() -> "演示用户".equals(((TextView) mine.getView().findViewById(R.id.view_user_name)).getText().toString()));
        assertEquals("普通用户", ((TextView) mine.getView().findViewById(R.id.view_levle)).getText().toString());

        // Parallel arrays: the item at index i must open screens[i], so an added item needs its
        // screen at the same index.
        int[] items = {R.id.view_order, R.id.view_buy_vip, R.id.view_feed_back, R.id.view_sz};
        Class<?>[] screens = {OrderListActivity.class, BuyVipActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            mine.getView().findViewById(items[i]).performClick();
            // The screen's class name is the failure message, so a broken item is named in the
            // report.
            assertTrue(screens[i].getName(), opened(main, screens[i]));
        }
        mine.getView().findViewById(R.id.view_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        mine.getView().findViewById(R.id.view_banben).performClick();
        // The version item here behaves like the Settings one at version 1: it shows the
        // no-new-version toast.
        advanceUntil(() -> "暂无新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
