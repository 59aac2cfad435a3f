package com.vellelio.android;

import androidx.lifecycle.LiveData;
import com.github.leonardoxh.livedatacalladapter.Resource;
import com.solvatec.net.AudioClipRepo;
import com.solvatec.net.Bean.LoginBean;
import com.solvatec.net.net.ApiObserver;
import com.solvatec.net.net.Response;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.backend.BackendServer;
import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.WebView;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the job tests: the backend replacement, a signed-in user, and waiting for async work. */
public final class AppHarness {
    /**
     * Static helpers only.
     */
    private AppHarness() {}

    /** The system's media scanner for @Config(shadows=...): reports each file scanned (Robolectric's never answers). */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Both fields are static, so a hold set in one test carries into the next scan anywhere.
         */
        private static boolean holdNext;
        private static Runnable held;

        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener l) {
            for (String p : paths) {
                if (l == null) continue;
                // Only the first path of the next call is held. The flag is cleared after it, and
                // a later hold replaces an earlier one.
                if (holdNext) held = () -> l.onScanCompleted(p, null);
                else l.onScanCompleted(p, null);
                holdNext = false;
            }
        }

        /** The next file's scan reports only when release() is called: a slow scan. */
        public static void holdNext() {
            holdNext = true;
        }

        public static void release() {
            // Call only after holdNext() and a scan. It runs the held report on the caller's
            // thread.
            held.run();
        }
    }

    /** Starts the backend replacement (once) and points the app at it. */
    public static String backend() throws Exception {
        String base = BackendServer.start(0);
        System.setProperty("api.base", base);
        return base;
    }

    /** Runs the main looper until cond holds (background threads and the server get their time); fails after 60 s. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // The time limit is checked before each round, so cond is tested at least once.
        long end = System.currentTimeMillis() + 60_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Answers the system's storage permission request as a user who allows it. */
    public static void allowStorage(Activity a) {
        // The activity must already have asked for a permission.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(a).getLastRequestedPermission();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which is PERMISSION_GRANTED for every permission asked.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the web view is given a page's address; returns what that address serves. */
    public static String loadedPage(WebView web) throws Exception {
        waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        // The address is fetched for real, so whatever server it names must be reachable.
        try (InputStream in = new URL(Shadows.shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in through the app's login call and keeps the session as ZhangHaoActivity does. */
    public static String signIn(String account, String password) throws Exception {
        backend();
        return keepSession(AudioClipRepo.INSTANCE.login(account, password));
    }

    /** Signs in a WeChat user (new for a new code, account "wx-" + code) through the app's wx_login call, kept as SplashActivity does. */
    public static void signInWeChat(String code) throws Exception {
        backend();
        keepSession(AudioClipRepo.INSTANCE.wx_login(code));
    }

    private static String keepSession(LiveData<Resource<Response<LoginBean>>> login) throws Exception {
        String[] token = {null};
        login.observeForever(new ApiObserver<LoginBean>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                token[0] = response.getData().getToken();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A rejected sign-in fails the test instead of leaving the token null until
                // waitFor times out.
                throw new AssertionError(msg);
            }
        });
        waitFor(() -> token[0] != null);
        // Stored only after the token arrives. These three keys and values must match what the app
        // reads at start.
        SpUtils.put("TAG_TOKEN", token[0]);
        SpUtils.put("FIRST_COME_APP", false);
        SpUtils.put("LoginSatus", "UserIsLogin");
        return token[0];
    }
}
