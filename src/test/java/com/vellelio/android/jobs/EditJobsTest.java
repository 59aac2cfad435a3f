/*
 * Drives the app's three local-file editing screens under Robolectric, using real ffmpeg runs both
 * to make the input media and to check the output. Each test reaches a screen in one of two ways:
 * through MainActivity's tab picker (pick), or by an Intent that carries the file path as the
 * "type" extra. It then taps and drags on that screen and waits for the button text or an output
 * file. setUp readies the backend and permissions and creates a fresh input folder plus the app's
 * output folder. tearDown puts the ad reward stub and the demo account's VIP value back. Outputs
 * are found with newest() in the app's video folder and compared with the input pixel by pixel, or
 * by MD5.
 */
package com.vellelio.android.jobs;

import static com.vellelio.android.AppHarness.waitFor;
import static com.vellelio.android.jobs.LinkJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.vellelio.android.AppHarness;
import com.vellelio.android.MainActivity;
import com.vellelio.android.R;
import com.vellelio.android.activity.ImageClearLogoActivity;
import com.vellelio.android.activity.LoginActivity;
import com.vellelio.android.activity.Md5Activity;
import com.vellelio.android.activity.VideoClearLogoActivity;
import com.vellelio.android.tools.Constants;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.backend.BackendServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** J9, J10 (remove a watermark from a local video / image with ffmpeg delogo) and J11 (change a video's MD5). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.MediaScanner.class)
public class EditJobsTest {
    /**
     * Temp folder holding this test's ffmpeg-made inputs; setUp creates a new one for every test.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The base URL that AppHarness.backend() returns is unused here, since every input is a
        // local file and only sign-in talks to the backend.
        AppHarness.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET); // all the app asks, so PermissionX ends its (process-wide) request flow
        // A new temp folder per test, so inputs with the same name in different tests never
        // overwrite each other.
        dir = Files.createTempDirectory("media").toFile();
        // mkdirs returning false for an existing folder is harmless; newest() lists this folder
        // and would get a null listing if it were absent.
        new File(Constants.INSTANCE.getPATH_VIDEO()).mkdirs(); // made at the app's first start (J1)
    }

    @After
    public void tearDown() {
        // Resets the ad stub so that a reward set by one test does not carry a later test through
        // the gate.
        RewardVideoAD.setRewardForTest(false);
        // Sets the demo account back to VIP value 0 after j10 raised it to 99, so the tests do not
        // depend on run order.
        BackendServer.setVip("demo", 0);
    }

    /** A small real video (or image) made by ffmpeg; Robolectric reads no media, so its size is told to it. */
    private File media(String name, int seconds, String... out) throws Exception {
        File f = new File(dir, name);
        // Eight fixed arguments: overwrite, errors only, then the lavfi test pattern as input at
        // 320x240 and 25 fps, lasting the given number of seconds.
        String[] cmd = {"/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=" + seconds};
        // Grows the array for the caller's output options plus one slot for the output path. With
        // two options the length goes from 8 to 11, and the new slots stay null until filled.
        cmd = Arrays.copyOf(cmd, cmd.length + out.length + 1);
        // Output options start at index 8, right after the input and before the path, where ffmpeg
        // reads them as output options; for example, -pix_fmt yuv420p lands at indexes 8 and 9.
        System.arraycopy(out, 0, cmd, 8, out.length);
        // The last slot is the output file; its extension (mp4 or png) picks what ffmpeg writes.
        cmd[cmd.length - 1] = f.getPath();
        // inheritIO passes ffmpeg's error text to the console. Exit status 0 is required, so a
        // missing or failing ffmpeg stops the test here rather than later in the app.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        // The metadata is keyed by the exact path, so the app must ask about this same path; the
        // values match the testsrc size of 320x240.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        return f;
    }

    /** Opens a tab's picker and answers it as Android does; returns the screen the app opens with the picked file. */
    private static Intent pick(MainActivity main, int viewId, File picked, Class<?> screen) throws Exception {
        // The click must start the picker for a result; getNextStartedActivityForResult takes that
        // request off the shadow's queue.
        main.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits until the expected screen is started, then checks that it got the plain file path,
        // not the Uri, under "type".
        Intent i = started(main, screen);
        assertEquals(picked.getPath(), i.getStringExtra("type"));
        return i;
    }

    private static File newest(String suffix) {
        // Keeps only names with the given ending; every save in these tests writes to this folder.
        File[] fs = new File(Constants.INSTANCE.getPATH_VIDEO()).listFiles((d, n) -> n.endsWith(suffix));
        // Takes the most recently modified match, so a file with the same ending left by an
        // earlier test loses to the new one. get() throws if nothing matches, which fails the
        // test.
        return Arrays.stream(fs).max((a, b) -> Long.compare(a.lastModified(), b.lastModified())).get();
    }

    /** Drags the watermark box from the middle of the picture past its bottom-right corner, as a finger would. */
    private static void dragBoxToCorner(View cut) {
        // All three events share the down time t, as the events of one gesture must.
        long t = SystemClock.uptimeMillis();
        float w = cut.getWidth(), h = cut.getHeight();
        // Down at the centre, e.g. (160, 120) on a 320x240 view. The view must accept it (return
        // true), or it would get no move or up events.
        assertTrue(cut.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0)));
        // Moving to (w, h), the bottom-right corner, is what cleanedInCorner later expects: the
        // change in x >= 160 and y >= 180.
        cut.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w, h, 0));
        cut.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w, h, 0));
    }

    /** The first frame of a video, or an image, as gray pixels decoded by ffmpeg. */
    private static byte[] gray(File f) throws Exception {
        // Decodes only the first frame to raw 8-bit gray written to stdout ("-"), one byte per
        // pixel in row order, so a 320x240 input gives 76800 bytes.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-i", f.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "gray", "-").start();
        // Reads all of stdout before waitFor, so ffmpeg cannot block on a full pipe.
        byte[] pixels = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return pixels;
    }

    /** out is a 320x240 picture like in, changed in the bottom-right box (x >= 160, y >= 180) and not elsewhere. */
    private static void cleanedInCorner(File in, File out) throws Exception {
        byte[] a = gray(in), b = gray(out);
        // Only the output's length is checked; the loop walks a.length, so the input must also
        // decode to 320x240.
        assertEquals(320 * 240, b.length);
        double[] diff = new double[2];
        int[] count = new int[2];
        for (int i = 0; i < a.length; i++) {
            // Row-major index: column i % 320, row i / 320. For i = 60000 that is column 160, row
            // 187, so the pixel falls in the corner (1). The corner holds 160x60 = 9600 pixels and
            // the rest holds 67200.
            int corner = i % 320 >= 160 && i / 320 >= 180 ? 1 : 0;
            // & 255 turns Java's signed bytes into 0..255 before taking the absolute difference.
            diff[corner] += Math.abs((a[i] & 255) - (b[i] & 255));
            count[corner]++;
        }
        // A mean change above 20 gray levels per pixel shows the corner was altered, and below 2
        // shows the rest stayed almost the same; an empty region would divide by zero, but neither
        // is empty at 320x240.
        assertTrue(diff[1] / count[1] > 20);
        assertTrue(diff[0] / count[0] < 2);
    }

    private static String md5(File f) throws Exception {
        // Reads the whole file into memory, which is fine for clips of a few seconds.
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
        // Sign 1 makes the digest a positive number, and %032x pads with leading zeros, so the
        // result is always 32 hex digits.
        return String.format("%032x", new java.math.BigInteger(1, d));
    }

    private static boolean ffmpegOn(File f) {
        // True while any visible process has a command line containing the file's name. A process
        // whose command line the OS does not expose gives "" and never matches, so the file names
        // must be distinct.
        return ProcessHandle.allProcesses().anyMatch(p -> p.info().commandLine().orElse("").contains(f.getName()));
    }

    @Test
    public void j9_videoLogoRemovedThroughTheAdGate() throws Exception {
        // Two seconds of yuv420p video, a pixel format the app's ffmpeg run can read.
        File video = media("clip.mp4", 2, "-pix_fmt", "yuv420p");
        AppHarness.signIn("demo", "demo123");
        MainActivity main = LinkJobsTest.main().get();
        // Selects the tab at position 2, where the picker buttons are; idling lets its views
        // attach before pick looks them up.
        main.setPostion(2);
        ShadowLooper.idleMainLooper();
        Intent open = pick(main, R.id.selectVideol, video, VideoClearLogoActivity.class);

        // Built from the exact Intent the app started, so the screen gets the picked path.
        VideoClearLogoActivity a = Robolectric.buildActivity(VideoClearLogoActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        dragBoxToCorner(a.findViewById(R.id.cv_video));
        // Set before the gate's ad is watched below, so the stub grants the reward.
        RewardVideoAD.setRewardForTest(true);
        a.findViewById(R.id.viewSave).performClick();
        // The user is not a VIP here, so the save tap shows the gate dialog before anything is
        // written.
        waitFor(() -> LinkJobsTest.gate() != null);
        LinkJobsTest.gate().findViewById(R.id.viewGG).performClick(); // watch the reward ad
        TextView button = a.findViewById(R.id.viewSave);
        waitFor(() -> "视频已保存至相册".contentEquals(button.getText()));
        // Right after this save, the newest file with this ending is its output.
        cleanedInCorner(video, newest("视频去水印.mp4"));
    }

    @Test
    public void j9_thePickerOpensOnceStorageIsAllowed() throws Exception {
        AppHarness.signIn("demo", "demo123");
        MainActivity main = LinkJobsTest.main().get();
        main.setPostion(2);
        ShadowLooper.idleMainLooper();
        // Denied only once MainActivity is up, so the tap below must go through the permission
        // request first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.selectVideol).performClick();
        ShadowLooper.idleMainLooper();
        // The picker Intent may be started only after AppHarness grants storage, as the user
        // would.
        AppHarness.allowStorage(main);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void j9_backWhileRunningAsksAndStopsFfmpeg() throws Exception {
        // Thirty seconds long, so ffmpeg is still running when back is tapped.
        File video = media("long.mp4", 30, "-pix_fmt", "yuv420p");
        AppHarness.signIn("demo", "demo123");
        SpUtils.put("LoginSatus", "UserIsVip"); // a VIP saves without the gate
        // Opens the screen directly with the path, skipping MainActivity's picker.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoClearLogoActivity.class).putExtra("type", video.getPath());
        VideoClearLogoActivity a = Robolectric.buildActivity(VideoClearLogoActivity.class, open).setup().get();
        a.findViewById(R.id.viewSave).performClick();
        // Back is tapped only once an ffmpeg process for this file exists, so it lands mid-run.
        waitFor(() -> ffmpegOn(video));
        a.findViewById(R.id.imBack).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The back tap must show this exact confirmation text instead of leaving at once.
        assertEquals("视频去除水印中,退出将终止操作！", shadowOf(ask).getMessage().toString());
        // The negative button is the one that leaves: the activity must finish and the ffmpeg
        // process must end afterwards.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        waitFor(() -> !ffmpegOn(video));
    }

    @Test
    public void j10_imageLogoRemovedForAVip() throws Exception {
        // -frames:v 1 writes a single frame, which png stores as one image.
        File image = media("pic.png", 1, "-frames:v", "1");
        AppHarness.signIn("demo", "demo123");
        // Raised on the backend before MainActivity starts, because its start reads the VIP state
        // into SpUtils.
        BackendServer.setVip("demo", 99);
        MainActivity main = LinkJobsTest.main().get();
        waitFor(() -> "UserIsVip".equals(SpUtils.get("LoginSatus", ""))); // the app reads the user's VIP state
        main.setPostion(2);
        ShadowLooper.idleMainLooper();
        Intent open = pick(main, R.id.selectImage, image, ImageClearLogoActivity.class);

        ImageClearLogoActivity a = Robolectric.buildActivity(ImageClearLogoActivity.class, open).setup().get();
        // Waits until the image view is laid out, so the drag meets a view with a real size.
        waitFor(() -> a.findViewById(R.id.mImageView).getHeight() > 0);
        dragBoxToCorner(a.findViewById(R.id.cv_video));
        // As a VIP the save goes straight on, with no gate dialog to pass.
        a.findViewById(R.id.viewSaves).performClick();
        TextView button = a.findViewById(R.id.viewSaves);
        waitFor(() -> "下载完成".contentEquals(button.getText()));
        cleanedInCorner(image, newest("图片去水印.png"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are decoded for real, so a file that is none decodes to nothing
    public void j10_aFileThatIsNoPictureIsNotProcessedAndCanBeSavedAgain() throws Exception {
        // Text bytes under a .png name: in NATIVE graphics mode they fail to decode as a picture.
        File notAPicture = new File(dir, "note.png");
        Files.write(notAPicture.toPath(), "这不是图片".getBytes("UTF-8"));
        AppHarness.signIn("demo", "demo123");
        SpUtils.put("LoginSatus", "UserIsVip");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageClearLogoActivity.class).putExtra("type", notAPicture.getPath());
        ImageClearLogoActivity a = Robolectric.buildActivity(ImageClearLogoActivity.class, open).setup().get();
        TextView button = a.findViewById(R.id.viewSaves);
        // The text is checked right after the click without waiting, so the screen must show the
        // failure during the click itself.
        button.performClick();
        assertEquals("转码出错~", button.getText().toString());
        // Still enabled, so the save can be tapped again.
        assertTrue(button.isEnabled());
    }

    @Test
    public void j11_md5TabWritesACopyWithANewMd5() throws Exception {
        File video = media("md5.mp4", 2, "-pix_fmt", "yuv420p");
        // Logged out, so the save tap must go to LoginActivity instead of processing.
        SpUtils.put("LoginSatus", "UserNotLogin");
        Intent direct = new Intent(RuntimeEnvironment.getApplication(), Md5Activity.class).putExtra("type", video.getPath());
        Md5Activity out = Robolectric.buildActivity(Md5Activity.class, direct).setup().get();
        out.findViewById(R.id.viewSave).performClick(); // login needed
        // With true as the default, this passes only if the app put "type" as false.
        assertFalse(started(out, LoginActivity.class).getBooleanExtra("type", true));

        AppHarness.signIn("demo", "demo123");
        MainActivity main = LinkJobsTest.main().get();
        main.findViewById(R.id.viewGreen).performClick(); // Home's button to the MD5 tab
        ShadowLooper.idleMainLooper();
        // The MD5 tab's picker opens Md5Activity with the picked path.
        Intent open = pick(main, R.id.selectVideo, video, Md5Activity.class);

        Md5Activity a = Robolectric.buildActivity(Md5Activity.class, open).setup().get();
        // Digest of the input, taken before the save, for the screen check and the later
        // comparison.
        String before = md5(video);
        assertEquals("原MD5:" + before, ((TextView) a.findViewById(R.id.viewMD5_start)).getText().toString());
        a.findViewById(R.id.viewSave).performClick();
        TextView end = a.findViewById(R.id.viewMD5_End);
        waitFor(() -> end.getText().toString().startsWith("新MD5:"));
        // The copy lands in the app's output folder under a name ending in MD5.mp4.
        File copy = newest("MD5.mp4");
        assertEquals("新MD5:" + md5(copy), end.getText().toString());
        // The screen shows the copy's real digest, and that digest must differ from the input's.
        assertNotEquals(before, md5(copy));
    }
}
