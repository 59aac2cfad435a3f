/*
 * Drives the link download flows: pasting a share link on Home to open VideoExtractActivity and
 * save one video, and loading a creator's page in MoreLinksActivity to tick and save several.
 * Requests go to the stub backend whose base URL setUp keeps, and the tests check both the screens
 * and BackendServer.received(). The static helpers main(), started() and gate() are also used by
 * EditJobsTest, so their waiting and queue-consuming behaviour matters to both classes. tearDown
 * puts the demo account's VIP value and the ad reward stub back.
 */
package com.vellelio.android.jobs;

import static com.vellelio.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.vellelio.android.AppHarness;
import com.vellelio.android.MainActivity;
import com.vellelio.android.R;
import com.vellelio.android.activity.BuyVipActivity;
import com.vellelio.android.activity.LoginActivity;
import com.vellelio.android.activity.MoreLinksActivity;
import com.vellelio.android.activity.VideoExtractActivity;
import com.vellelio.android.tools.Constants;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.backend.BackendServer;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J7 (Home's link box -> VideoExtractActivity -> save) and J8 (a creator's homepage, VIP only). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.MediaScanner.class)
public class LinkJobsTest {
    /**
     * Base URL of the stub backend; paths such as share/v1.html are appended with no separator, so
     * it must end in one.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Taken fresh in each test, since the links typed in the tests are built from it.
        base = AppHarness.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET); // all the app asks, so PermissionX ends its (process-wide) request flow
    }

    @After
    public void tearDown() {
        BackendServer.setVip("demo", 0);
        RewardVideoAD.setRewardForTest(false);
    }

    /** The app's main screen, its tabs built and the app config read. */
    static ActivityController<MainActivity> main() throws InterruptedException {
        // setup() runs the full start of the activity, through resume and visible.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Ready once the link box exists and a non-zero client_id has been stored, which happens
        // after the app reads its config.
        waitFor(() -> c.get().findViewById(R.id.viewLinks) != null && SpUtils.get("client_id", 0) != 0);
        return c;
    }

    static Intent started(Activity a, Class<?> cls) throws InterruptedException {
        // peek only looks at the head of the queue, so if some other activity was started first,
        // the wait does not pass.
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            // Intents with no component never match.
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        });
        // Takes the matched Intent off the queue, so the next call looks at the following start.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The save gate (ShowSaveVideoDialog) on show. */
    static Dialog gate() {
        // Only a showing dialog that contains the reward button counts; it returns null while none
        // is up, which callers wait on.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.viewGG) != null)
                .findFirst().orElse(null);
    }

    static long requests(String what) {
        // Counts over the whole request log, so callers compare against a count taken before the
        // action.
        return BackendServer.received().stream().filter(r -> r.contains(what)).count();
    }

    @Test
    public void j7_linkBoxParsesAndSavesTheVideo() throws Exception {
        AppHarness.signIn("demo", "demo123");
        MainActivity main = main().get();
        ((TextView) main.findViewById(R.id.viewLinks)).setText("复制打开看看 " + base + "share/v1.html 好看");
        // The box holds the link wrapped in other words, so the extract screen opening with the
        // right title shows the app picked the URL out.
        main.findViewById(R.id.viewGetVideos).performClick();
        Activity ex = Robolectric.buildActivity(VideoExtractActivity.class, started(main, VideoExtractActivity.class))
                .setup().get();
        assertEquals("样例视频 1", ((TextView) ex.findViewById(R.id.viewTitle)).getText().toString());

        // Counted before the save, so the wait below needs a new action=dec request caused by this
        // save.
        long dec = requests("action=dec");
        ex.findViewById(R.id.viewSave_).performClick();
        // Set before the gate's ad is watched, so the stub grants the reward.
        RewardVideoAD.setRewardForTest(true);
        waitFor(() -> gate() != null);
        gate().findViewById(R.id.viewGG).performClick(); // watch the reward ad
        // The saved file is named after the video's title.
        File saved = new File(Constants.INSTANCE.getPATH_VIDEO(), "样例视频 1.mp4");
        TextView button = ex.findViewById(R.id.viewSave_);
        waitFor(() -> "视频已保存至相册".contentEquals(button.getText()) && requests("action=dec") > dec);
        // A length equal to the stub's source file shows the whole download was written.
        assertEquals(new File("stubs/backend-www/files/v1.mp4").length(), saved.length());
    }

    @Test
    public void j7_aVideoTheServerNoLongerHasIsNotSaved() throws Exception {
        AppHarness.signIn("demo", "demo123");
        // Marked as VIP locally, so the save skips the gate.
        SpUtils.put("LoginSatus", "UserIsVip");
        // A URL the stub backend does not serve, opened directly without Home.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoExtractActivity.class)
                .putExtra("url", base + "files/gone.mp4").putExtra("title", "已删除的视频");
        Activity ex = Robolectric.buildActivity(VideoExtractActivity.class, open).setup().get();
        TextView button = ex.findViewById(R.id.viewSave_);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick(); // storage not allowed yet: the save goes on once it is
        ShadowLooper.idleMainLooper();
        AppHarness.allowStorage(ex);
        // The failure text must appear once storage is allowed and the download is tried.
        waitFor(() -> "下载失败~".contentEquals(button.getText()));
        // No file, partial or whole, may be left under the title's name.
        assertFalse(new File(Constants.INSTANCE.getPATH_VIDEO(), "已删除的视频.mp4").exists());
        assertTrue(button.isEnabled()); // the save can be tapped again
    }

    @Test
    public void j7_emptyBoxLoggedOutAndClipboard() throws Exception {
        // Logged out, so a filled box must lead to login instead of extraction.
        SpUtils.put("LoginSatus", "UserNotLogin");
        ActivityController<MainActivity> c = main();
        MainActivity main = c.get();
        main.findViewById(R.id.viewGetVideos).performClick();
        // An empty box only shows a toast; no screen is started.
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());

        ((TextView) main.findViewById(R.id.viewLinks)).setText(base + "share/v2.html");
        main.findViewById(R.id.viewGetVideos).performClick();
        assertFalse(started(main, LoginActivity.class).getBooleanExtra("type", true));

        AppHarness.signIn("demo", "demo123");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", "看 " + base + "share/v2.html"));
        // Pausing and resuming makes the screen check the clipboard again, as when the user comes
        // back to the app.
        c.pause().resume();
        // Runs main looper work posted for up to 300 ms of looper time, including delayed
        // callbacks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Several dialogs may be in the shown list, so the one showing this link is chosen.
        Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.viewLink) != null
                && ((TextView) x.findViewById(R.id.viewLink)).getText().toString().contains("share/v2.html")).findFirst().get();
        assertTrue(((TextView) d.findViewById(R.id.viewLink)).getText().toString().contains("share/v2.html"));
        // This button takes the clipboard link to the extract screen.
        d.findViewById(R.id.viewStick).performClick();
        Intent i = started(main, VideoExtractActivity.class);
        assertEquals("样例视频 2", i.getStringExtra("title"));
    }

    private static void pullUp(View v) {
        // Down at y 500, moves to 300 and 100, up at 100: a 400-pixel upward drag at x 100.
        int[] ys = {500, 300, 100, 100};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < ys.length; k++) {
            // Each event comes from a pool via obtain, so it is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t, acts[k], 100, ys[k], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void tick(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the looper idled first.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // Taps the row's tick view, which adds the row to the selection or refuses it.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.viewShow).performClick();
    }

    private static MoreLinksActivity loadAll(MoreLinksActivity a, String link, int count) throws Exception {
        ((TextView) a.findViewById(R.id.viewLinks)).setText(link);
        // Cleared so the wait below sees this load's success toast, not one left from an earlier
        // load.
        ShadowToast.reset();
        a.findViewById(R.id.viewGetVideos).performClick();
        RecyclerView rv = a.findViewById(R.id.viewRecyclerView);
        waitFor(() -> "提取成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Each round scrolls to the end and pulls up on the refresh layout to ask for the next
        // page, until at least count rows are shown.
        while (rv.getAdapter().getItemCount() < count) {
            // Row count before this round; the inner wait ends only when the count grows, so a
            // round that adds no rows does not end it.
            int n = rv.getAdapter().getItemCount();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            rv.scrollBy(0, 100_000);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            pullUp(a.findViewById(R.id.refreshLayout));
            waitFor(() -> { // pictures arriving make the rows taller: keep scrolling to the end, as a user does
                rv.scrollBy(0, 100_000);
                return rv.getAdapter().getItemCount() > n;
            });
        }
        return a;
    }

    @Test
    public void j8_homepageIsVipOnlyPagedTickedAndSaved() throws Exception {
        AppHarness.signIn("demo", "demo123");
        MainActivity main = main().get();
        // Position 2 is the tab holding the homepage button.
        main.setPostion(2);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.selectVideoLinks).performClick();
        Intent open = started(main, MoreLinksActivity.class);

        MoreLinksActivity a = Robolectric.buildActivity(MoreLinksActivity.class, open).setup().get();
        ((TextView) a.findViewById(R.id.viewLinks)).setText(base + "u/alice.html");
        a.findViewById(R.id.viewGetVideos).performClick();
        started(a, BuyVipActivity.class); // not a VIP

        // Raised on the backend before the second screen is built.
        BackendServer.setVip("demo", 99);
        SpUtils.put("LoginSatus", "UserIsVip"); // as MainActivity records the user it reads
        // A new MoreLinksActivity from the same Intent, since the first one sent the user to
        // BuyVipActivity; the controller is kept to pause and resume it later.
        ActivityController<MoreLinksActivity> moreLinks = Robolectric.buildActivity(MoreLinksActivity.class, open).setup();
        a = moreLinks.get();
        // Loads pages until 12 rows are shown.
        RecyclerView rv = loadAll(a, base + "u/bob.html", 12).findViewById(R.id.viewRecyclerView);
        assertEquals(12, rv.getAdapter().getItemCount());
        // Up to the top and back to the end, then a pull at the end; the count must stay at 12.
        rv.scrollBy(0, -100_000);
        ShadowLooper.idleMainLooper();
        rv.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
        pullUp(a.findViewById(R.id.refreshLayout)); // the end: no further page asked for
        ShadowLooper.idleMainLooper();
        assertEquals(12, rv.getAdapter().getItemCount());
        // Eleven ticks: the eleventh is refused with a toast, leaving ten selected.
        for (int i = 0; i < 11; i++) tick(rv, i);
        assertEquals("一次最多下载10个视频", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.viewSave_).performClick();
        TextView button = a.findViewById(R.id.viewSave_);
        waitFor(() -> "视频已保存至相册".contentEquals(button.getText()));
        for (int i = 0; i < 10; i++) {
            // Names are the row's 1-based position plus its title, and titles follow the stub's
            // row order through the characters of "1235". For example, i = 5 gives "6样例视频 2.mp4".
            assertTrue(new File(Constants.INSTANCE.getPATH_VIDEO(), (i + 1) + "样例视频 " + "1235".charAt(i % 4) + ".mp4").isFile());
        }
        // The refused eleventh row (i = 10, title character '3') must not have been saved.
        assertFalse(new File(Constants.INSTANCE.getPATH_VIDEO(), "11样例视频 3.mp4").exists());

        // a second link, pasted as shared (text around it) through the clipboard dialog, starts from its own first page
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("t", "看看她的主页 " + base + "u/alice.html 复制打开"));
        // Pausing and resuming the same controller makes the screen read the clipboard again.
        moreLinks.pause().resume();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The latest dialog is the clipboard one, and its button puts the text into the box.
        ShadowDialog.getLatestDialog().findViewById(R.id.viewStick).performClick();
        TextView box = a.findViewById(R.id.viewLinks);
        // The whole shared text goes into the box, surrounding words included.
        assertEquals("看看她的主页 " + base + "u/alice.html 复制打开", box.getText().toString());
        // loadAll gets the full text, so the app must find the link inside it.
        loadAll(a, box.getText().toString(), 5);
        // 5 rows, not 12 + 5: the new link starts a fresh list.
        assertEquals(5, rv.getAdapter().getItemCount());
        // The first row is the first item of the new page, not bob's.
        assertEquals("样例视频 1", a.getMList().get(0).getDesc());
    }

    @Test
    public void j8_aFailedVideoLeavesTheSaveTappableAndANewLinkStartsANewSelection() throws Exception {
        AppHarness.signIn("demo", "demo123");
        BackendServer.setVip("demo", 99);
        main(); // the app's start reads its config and the user's VIP state
        waitFor(() -> "UserIsVip".equals(SpUtils.get("LoginSatus", "")));
        // Built with no Intent, so the link comes only from the box.
        MoreLinksActivity a = Robolectric.buildActivity(MoreLinksActivity.class).setup().get();
        // carol's page has two rows.
        RecyclerView rv = loadAll(a, base + "u/carol.html", 2).findViewById(R.id.viewRecyclerView);
        tick(rv, 0);
        tick(rv, 1); // 样例视频 6, whose file the server no longer has
        TextView button = a.findViewById(R.id.viewSave_);
        button.performClick();
        // Failure is reported by a toast here, not by the button text.
        waitFor(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The button stays clickable after the failure.
        assertTrue(button.isClickable());

        // rv is the same RecyclerView, so the reloaded rows show in it.
        loadAll(a, base + "u/alice.html", 5); // a new link before saving again
        // Only the row at index 2 is ticked, so the file gets prefix 3 and carol's earlier ticks
        // are not carried over.
        tick(rv, 2);
        File saved = new File(Constants.INSTANCE.getPATH_VIDEO(), "3样例视频 3.mp4");
        // Deleted first in case an earlier test saved this name, so isFile below proves this save
        // wrote it.
        saved.delete();
        button.performClick();
        waitFor(() -> "视频已保存至相册".contentEquals(button.getText()));
        assertTrue(saved.isFile());
    }
}
