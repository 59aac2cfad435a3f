/*
 * video() renders a short test-pattern clip with the ffmpeg binary at /usr/bin/ffmpeg. The tests
 * pass that clip, or a missing path, to the VideoCmd command builders run by FFmpegUtils.Execute.
 * execute collapses the listener's callbacks into one ending string and polls until it is set, so
 * each job's end reads as a plain value; progress reports are ignored.
 */
package com.brameza.core.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The MD5 and watermark jobs: FFmpegUtils runs VideoCmd commands with ffmpeg and reports the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FFmpegUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the command through FFmpegUtils; returns "finish", "cancel" or "error:" + message. */
    private String execute(String[] cmd) throws InterruptedException {
        // A one-element array so that the anonymous listener can store the ending for this method
        // to read.
        String[] end = new String[1];
        FFmpegUtils.Execute(cmd, new FFmpegUtils.OnFFmpegListener() {
            @Override
            public void onFinish() {
                end[0] = "finish";
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCancel() {
                end[0] = "cancel";
            }

            @Override
            public void onError(String message) {
                end[0] = "error:" + message;
            }
        });
        // Idles Robolectric's main looper so that callbacks posted to it run, for up to 60
        // seconds; on timeout the method returns null.
        for (long limit = System.currentTimeMillis() + 60_000; end[0] == null && System.currentTimeMillis() < limit; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        return end[0];
    }

    private File video() throws Exception {
        File v = new File(tmp.getRoot(), "in.mp4");
        // -v error limits ffmpeg's output to errors, and inheritIO shows them in the test log; a
        // non-zero exit fails the test before any job runs.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=96x64:rate=10:duration=2", "-pix_fmt", "yuv420p", v.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return v;
    }

    private static byte[] md5(File f) throws Exception {
        return MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void md5AndClearLogoCommandsFinish() throws Exception {
        File in = video();
        File md5 = new File(tmp.getRoot(), "md5.mp4");
        assertEquals("finish", execute(VideoCmd.getVideoMd5Cmd(in.getPath(), md5.getPath())));
        assertTrue(md5.length() > 0);
        // The MD5 job must change the file's bytes, not just copy them.
        assertFalse(Arrays.equals(md5(in), md5(md5)));

        File clean = new File(tmp.getRoot(), "clean.mp4");
        assertEquals("finish", execute(VideoCmd.getVideoClearLogoCmd(in.getPath(), 30, 20, 10, 10, clean.getPath())));
        assertTrue(clean.length() > 0);
    }

    @Test
    public void missingVideoReportsError() throws Exception {
        String end = execute(VideoCmd.getVideoMd5Cmd(new File(tmp.getRoot(), "none.mp4").getPath(),
                new File(tmp.getRoot(), "out.mp4").getPath()));
        // The returned ending is the assertion message, so a failure shows what actually came
        // back.
        assertTrue(end, end.startsWith("error:"));
    }
}
