/*
 * Finds the launcher activity by querying the package manager for MAIN/LAUNCHER intents within the
 * app's own package, takes the first match, loads it by name and boots it with Robolectric's
 * buildActivity(...).setup(). After idling the main looper, it walks the window's view tree, and
 * then the latest dialog's tree if one is showing. It prints each visible TextView that has text,
 * indented two spaces per level.
 */
package com.vellelio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: "starts" the app headless. Finds the manifest's MAIN/LAUNCHER activity, boots it under
 * Robolectric, with the backend replacement running (unless api.base names another), and prints every visible text. Run: mvn -q test -Dtest=AppLauncher
 * (surefire's default includes skip it, since the name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        if (System.getProperty("api.base") == null) {
            System.setProperty("api.base", com.vellelio.backend.BackendServer.start(0));
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        // When there are several launcher activities, only the first one returned is started.
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A manifest entry whose class is absent prints a note and ends the run without
            // failing.
            System.out.println("== " + name + " is not in the build yet (see build-excludes.txt)");
            return;
        }
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        System.out.println("== started " + name + " (title: " + activity.getTitle() + ")");
        // Runs any work the activity posted during setup before the views are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        dump(activity.getWindow().getDecorView(), 0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            // Depth 1 indents the dialog's tree one level under its heading.
            dump(dialog.getWindow().getDecorView(), 1);
        }
    }

    private static void dump(View v, int depth) {
        // Returning here skips the whole subtree, so children of a hidden or gone parent are never
        // printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their text prints too, under their own class
        // names.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
