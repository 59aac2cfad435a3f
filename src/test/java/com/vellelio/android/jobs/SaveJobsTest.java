/*
 * Robolectric tests for saving image sets and material videos, for the like, copy and album
 * actions, and for the gate that decides how a save is paid for: free quota, an ad or a WeChat
 * share. Each test starts the backend, grants the storage permissions and signs in a fresh WeChat
 * user through wxUser, so quota and VIP state never carry over. mark records where that user's
 * requests begin in the backend log, and received searches only from there. Screens opened with
 * open or track are kept in opened and destroyed after the test. The local waitFor idles the main
 * looper for 100 ms between checks, so posted and delayed UI work runs while it waits.
 */
package com.vellelio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import org.robolectric.annotation.Config;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.solvatec.net.AudioClipRepo;
import com.solvatec.net.Bean.TimesBean;
import com.solvatec.net.net.ApiObserver;
import com.solvatec.net.net.Response;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.vellelio.android.AppHarness;
import com.vellelio.android.R;
import com.vellelio.android.activity.CheckImgActivity;
import com.vellelio.android.activity.ImgDownActivity;
import com.vellelio.android.activity.LoginActivity;
import com.vellelio.android.activity.VideoDownActivity;
import com.vellelio.android.activity.good_details.GoodDetailsActivity;
import com.vellelio.android.tools.Constants;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.android.wxapi.WXEntryActivity;
import com.vellelio.backend.BackendServer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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

/** J14 image set, J15 material video, J16 like/copy/album, J21 the save gate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.MediaScanner.class)
public class SaveJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each activity controller the test built, so tearDown can pause, stop and destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Size of the backend log when the current user finished signing in; received ignores
     * everything before it.
     */
    private int mark;

    @Before
    public void setUp() throws Exception {
        AppHarness.backend();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.INTERNET);
    }

    @After
    public void tearDown() {
        // Puts the reward-ad test switch back off and ends every activity the test opened.
        RewardVideoAD.setRewardForTest(false);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void imageSetSavesEveryImageWithFreeQuotaAndOpensTheViewer() throws Exception {
        // A plain user with quota left, so tapping save brings up the gate with the free choice.
        wxUser("img", false);
        ImgDownActivity a = open(ImgDownActivity.class, () -> ImgDownActivity.startActivity(app, "山间晨雾", 1));
        RecyclerView grid = a.findViewById(R.id.viewRecyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        TextView save = a.findViewById(R.id.viewSave_);
        // Save time floor: saved counts only files modified after it, because earlier tests write
        // into the same folder.
        long before = System.currentTimeMillis();
        AppHarness.MediaScanner.holdNext(); // one image's scan reports after the other's all-done check
        save.performClick();
        gateChoice(R.id.viewFree, true);
        // The label must read saved before the held scan is released and must still read saved
        // after the late report has run.
        waitFor(() -> save.getText().toString().equals("图片已保存至相册"));
        AppHarness.MediaScanner.release();
        ShadowLooper.idleMainLooper();
        assertEquals("图片已保存至相册", save.getText().toString());
        assertEquals(2, saved("图片下载", before));
        waitFor(() -> received("freeTimes", "action=dec"));
        // The zero-quota test spends 2 to reach zero, so a new user starts with 2; one dec leaves
        // 2 − 1 = 1.
        assertEquals(1, quota());

        // A height spec of 0 is UNSPECIFIED, letting the grid measure its full height before it is
        // laid out with width 600.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 600, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckImgActivity.class.getName(), viewer.getComponent().getClassName());
        CheckImgActivity v = track(Robolectric.buildActivity(CheckImgActivity.class, viewer).setup()).get();
        TextView counter = v.findViewById(R.id.viewText);
        // Tapping the second image opens the viewer on page 2 of 2; moving the pager to item 0
        // must change the counter to 1/2.
        waitFor(() -> counter.getText().toString().equals("2/2"));
        ((ViewPager) v.findViewById(R.id.viewPager_)).setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());
    }

    @Test
    public void videoPlaysPausesAndSavesWithProgressThenTheQuotaGoesDown() throws Exception {
        wxUser("video", false);
        VideoDownActivity a = open(VideoDownActivity.class,
                () -> VideoDownActivity.startActivity(app, "海边日落", 2, "cover"));
        // The details request for goods 2 must be sent before the playback state is checked.
        waitFor(() -> received("getGoodsDetail", "id=2"));
        View play = a.findViewById(R.id.viewPlay_);
        waitFor(() -> play.getVisibility() == View.GONE); // the video starts by itself
        // tap sends real down and up touch events, so the cover's touch handling toggles playback;
        // each tap flips the play button's visibility.
        tap(a.findViewById(R.id.coverBg));
        assertEquals(View.VISIBLE, play.getVisibility());
        tap(a.findViewById(R.id.coverBg));
        assertEquals(View.GONE, play.getVisibility());

        TextView save = a.findViewById(R.id.viewSave_);
        long before = System.currentTimeMillis();
        save.performClick();
        gateChoice(R.id.viewFree, true);
        // The video is saved only after the free choice, with a success toast, and the quota drops
        // from 2 to 1 just as for images.
        waitFor(() -> save.getText().toString().equals("视频已保存至相册"));
        assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved("提取无水印.mp4", before));
        waitFor(() -> received("freeTimes", "action=dec"));
        assertEquals(1, quota());
    }

    @Test
    public void likeUnlikeCopyAndAlbumOnAMaterialVideo() throws Exception {
        wxUser("like", false);
        VideoDownActivity a = open(VideoDownActivity.class,
                () -> VideoDownActivity.startActivity(app, "海边日落", 2, "cover"));
        TextView count = a.findViewById(R.id.detailThumb);
        // The thumb count and the album row both come from the details answer, so both must be
        // filled before the current count is read.
        waitFor(() -> count.getText().length() > 0 && a.findViewById(R.id.albumLayout).getVisibility() == View.VISIBLE);
        int before = Integer.parseInt(count.getText().toString());
        a.findViewById(R.id.thumbLayout).performClick();
        waitFor(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        // Idling two seconds lets the icon change that follows the count update run before the
        // drawable is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(R.drawable.g_ht_r, icon(a));
        assertTrue(received("paythumb", "gid=2"));
        a.findViewById(R.id.thumbLayout).performClick();
        waitFor(() -> count.getText().toString().equals(String.valueOf(before)));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(R.drawable.g_ht, icon(a));
        assertTrue(received("rmThumb", "gid=2"));

        a.findViewById(R.id.copyTitle).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("海边日落", cm.getPrimaryClip().getItemAt(0).getText().toString());

        a.findViewById(R.id.albumBtn).performClick();
        Intent[] album = {null};
        // The started Intent is stored from inside the lambda through a one-element array, so it
        // can be checked after the wait.
        waitFor(() -> (album[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GoodDetailsActivity.class.getName(), album[0].getComponent().getClassName());
        assertEquals(5, album[0].getIntExtra("id", 0));
    }

    @Test
    public void gateVipSavesWithoutAskingAndTheAdChoiceFollowsTheSwitch() throws Exception {
        wxUser("vip", true);
        ImgDownActivity a = open(ImgDownActivity.class, () -> ImgDownActivity.startActivity(app, "雪山航拍", 4));
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.viewRecyclerView)).getAdapter().getItemCount() == 2);
        TextView save = a.findViewById(R.id.viewSave_);
        save.performClick();
        waitFor(() -> save.getText().toString().equals("图片已保存至相册"));
        // A VIP save skips the gate entirely, so no quota lookup with action=see is sent.
        assertTrue(!received("freeTimes", "action=see"));
        a.findViewById(R.id.shareBtn).performClick(); // shared after saving: the saved set stays saved
        // viewPy is the WeChat choice in the share dialog; the share request must reach the
        // backend before the answer is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.viewPy).performClick();
        waitFor(() -> received("index/share", ""));
        wxAnswer(new SendMessageToWX.Resp());
        waitFor(() -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片已保存至相册", save.getText().toString());
        assertTrue(save.isClickable());

        // A second, non-VIP user: with the ad switch off, the gate's ad choice must be hidden.
        wxUser("ad", false);
        ImgDownActivity b = open(ImgDownActivity.class, () -> ImgDownActivity.startActivity(app, "雪山航拍", 4));
        TextView save2 = b.findViewById(R.id.viewSave_);
        save2.performClick();
        assertEquals(View.GONE, gateChoice(R.id.viewGG, false).getVisibility()); // ad switch off
        ShadowDialog.getLatestDialog().dismiss();
        // With the switch on, the ad choice is shown. The reward-ad switch is off in tests, so a
        // no-ad toast appears and nothing is saved.
        SpUtils.put("ad_isopen", 1);
        save2.performClick();
        gateChoice(R.id.viewGG, true);
        waitFor(() -> "暂无广告，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!save2.getText().toString().contains("已保存"));
    }

    @Test
    public void anImageTheServerNoLongerHasFailsTheSaveAndLeavesTheButtonTappable() throws Exception {
        wxUser("lost", true);
        ImgDownActivity a = open(ImgDownActivity.class, () -> ImgDownActivity.startActivity(app, "古镇雨巷", 10));
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.viewRecyclerView)).getAdapter().getItemCount() == 2);
        TextView save = a.findViewById(R.id.viewSave_);
        // Clears earlier toasts, so the failure toast that is waited for must come from this save.
        ShadowToast.reset();
        save.performClick();
        waitFor(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(save.isClickable());
    }

    @Test
    public void aVideoWhoseDetailsFailedIsNotSavedAndTheScreenStays() throws Exception {
        wxUser("novideo", true);
        VideoDownActivity a = open(VideoDownActivity.class, () -> VideoDownActivity.startActivity(app, "已下架", 999, "cover"));
        // The details request for goods 999 fails, so the screen has no video link and a save tap
        // only shows a toast.
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.viewSave_).performClick();
        assertEquals("无效视频链接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gateAtZeroQuotaOffersTheWeChatShareWhoseAnswerUnlocksTheSave() throws Exception {
        String token = wxUser("share", false);
        // Spending 2 brings the new user's quota to zero, which turns the gate's free choice into
        // a share unlock.
        spend(token, 2);
        ImgDownActivity a = open(ImgDownActivity.class, () -> ImgDownActivity.startActivity(app, "街头抓拍", 7));
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.viewRecyclerView)).getAdapter().getItemCount() == 2);
        TextView save = a.findViewById(R.id.viewSave_);
        save.performClick();
        TextView free = gateChoice(R.id.viewFree, false);
        assertEquals("微信分享解锁", free.getText().toString());
        free.performClick();
        // Idles the looper so the share dialog opened by the free choice is showing before its
        // WeChat option is tapped.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.viewPy).performClick();
        waitFor(() -> received("index/share", ""));
        // Sending the share request alone must not save; only WeChat's answer below unlocks the
        // save and sends an inc request.
        assertTrue(!save.getText().toString().contains("已保存"));

        wxAnswer(new SendMessageToWX.Resp());
        waitFor(() -> save.getText().toString().equals("图片已保存至相册"));
        assertTrue(received("freeTimes", "action=inc"));
    }

    // --- helpers of this class ---

    /** A new WeChat user, signed in as LoginActivity does with WeChat's answer; vip: the replacement makes it a lifetime VIP. */
    private String wxUser(String name, boolean vip) throws Exception {
        // nanoTime makes the code unique, so each call creates a new backend user named "wx-" plus
        // the code.
        String code = name + System.nanoTime();
        signInWith(code);
        // The level is set on the backend and the user signs in again, so the new login answer
        // carries the VIP state into local storage.
        if (vip) {
            BackendServer.setVip("wx-" + code, 99);
            signInWith(code);
            assertEquals("UserIsVip", SpUtils.get("LoginSatus", ""));
        }
        // Later requests are searched only from here, so this user's sign-in requests and earlier
        // tests' requests are ignored.
        mark = BackendServer.received().size();
        return SpUtils.get("TAG_TOKEN", "");
    }

    private void signInWith(String code) throws Exception {
        // The token is cleared first, so the wait below can only end on the token from this
        // sign-in.
        SpUtils.put("TAG_TOKEN", "");
        LoginActivity.startActivity(app, false);
        ActivityController<LoginActivity> c =
                Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The WeChat auth code reaches the login screen through the entry activity, just as the
        // real WeChat answer would.
        wxAnswer(resp);
        waitFor(() -> !SpUtils.get("TAG_TOKEN", "").isEmpty());
        c.pause().stop().destroy(); // its WX_CODE watch ends with it
        // Drops the Intents started during login, so the next open reads only the screen the test
        // itself starts.
        shadowOf(app).clearNextStartedActivities();
    }

    private void wxAnswer(BaseResp resp) {
        // Every answer is forced to ERR_OK. The entry activity is built without setup and given
        // the answer through onResp directly.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
    }

    private void spend(String token, int n) throws Exception {
        boolean[] done = {false};
        // Uses action dec with count n; a failure answer throws, and waitFor returns once the
        // success answer arrives.
        AudioClipRepo.INSTANCE.freeTimes(token, "dec", n).observeForever(new ApiObserver<TimesBean>() {
            @Override
            public void onSuccess(Response<TimesBean> response) {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> done[0]);
    }

    private int quota() throws Exception {
        // Starts at -1 because 0 is a valid quota; action see with count 0 reads the remaining
        // times without changing them.
        int[] left = {-1};
        AudioClipRepo.INSTANCE.freeTimes(SpUtils.get("TAG_TOKEN", ""), "see", 0).observeForever(new ApiObserver<TimesBean>() {
            @Override
            public void onSuccess(Response<TimesBean> response) {
                left[0] = response.getData().getTimes();
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> left[0] >= 0);
        return left[0];
    }

    /** Waits for the gate dialog, returns its choice view; click: taps it. */
    private TextView gateChoice(int id, boolean click) throws Exception {
        // isShowing is checked too, so a dialog dismissed earlier cannot match while the new gate
        // is still opening.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        TextView v = ShadowDialog.getLatestDialog().findViewById(id);
        if (click) v.performClick();
        return v;
    }

    private <T extends Activity> T open(Class<T> cls, Runnable appStarts) {
        // Runs the app's own starter and then builds the activity from the Intent it started,
        // tracking the controller for teardown.
        appStarts.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return track(Robolectric.buildActivity(cls, intent).setup()).get();
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        opened.add(c);
        return c;
    }

    private static void tap(View v) {
        // Down and up at (10,10), 50 ms apart; then the looper is idled 400 ms so handlers delayed
        // after the touch also run.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Files named with part written since the time given (earlier tests' files share the folder). */
    private static int saved(String part, long since) {
        // Images and videos are both looked up in PATH_VIDEO. listFiles gives null when the folder
        // does not exist, and that is counted as 0.
        File[] names = new File(Constants.INSTANCE.getPATH_VIDEO()).listFiles((d, n) -> n.contains(part) && new File(d, n).lastModified() >= since);
        return names == null ? 0 : names.length;
    }

    private static int icon(Activity a) {
        // Gives the drawable resource the thumb icon was created from, so liked and unliked states
        // can be compared by id.
        return shadowOf(((ImageView) a.findViewById(R.id.thumbBtn)).getDrawable()).getCreatedFromResId();
    }

    /** A request of this test's user (made after its sign-in) to path, containing part. */
    private boolean received(String path, String part) {
        List<String> all = BackendServer.received();
        // Only requests logged after mark are searched, so requests from earlier users in the same
        // run cannot match.
        for (String r : all.subList(mark, all.size())) if (r.contains(path) && r.contains(part)) return true;
        return false;
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Wraps the shared waitFor and idles the main looper 100 ms before each check, so posted
        // and delayed callbacks run while it waits.
        AppHarness.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }
}
