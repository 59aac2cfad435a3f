/*
 * Robolectric tests for the home screen's reading content and for the feedback form, run against
 * the test backend. The home test builds MainActivity, finds its fragments through the fragment
 * manager, and follows taps into article and web pages. It does this by taking the next started
 * Intent and building that activity with open. The feedback tests check both the message shown and
 * the backend's request log, so a refused submit is proven to have sent nothing.
 */
package com.vellelio.android.jobs;

import static com.vellelio.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.vellelio.android.AppHarness;
import com.vellelio.android.MainActivity;
import com.vellelio.android.R;
import com.vellelio.android.activity.ArticleActivity;
import com.vellelio.android.activity.FeedbackActivity;
import com.vellelio.android.activity.WebLogoActivity;
import com.vellelio.android.activity.WebLogoActivity2;
import com.vellelio.android.fragment.ClearLogoFragment;
import com.vellelio.android.fragment.HomeFragment;
import com.vellelio.android.tools.SpUtils;
import com.vellelio.backend.BackendServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J23 Home's tabs (banners, lessons, help pages) and J24 feedback. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j23HomeTabsBannersLessonsAndHelpPages() throws Exception {
        AppHarness.signIn("demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        // Fragments are added after the activity is set up, so the test waits until HomeFragment
        // exists and its view has been created.
        waitFor(() -> fragment(main, HomeFragment.class) != null && fragment(main, HomeFragment.class).getView() != null);
        View home = fragment(main, HomeFragment.class).requireView();
        ViewGroup lessons = home.findViewById(R.id.lessonLinearLayout);
        // The lesson list gets one TextView per lesson, three in all, and both banner images must
        // also have loaded before the requests are checked.
        waitFor(() -> texts(lessons).size() == 3
                && ((ImageView) home.findViewById(R.id.viewTuiJian)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.viewNotice)).getDrawable() != null);
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.contains("getInfo?type=strategy")));
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.contains("getInfo?type=notice")));
        assertEquals("·  如何提取视频", texts(lessons).get(0).getText().toString());

        // The third lesson opens ArticleActivity. Its body is passed to the WebView with
        // loadDataWithBaseURL, and the shadow records the data that was passed.
        texts(lessons).get(2).performClick();
        Activity article = open(ArticleActivity.class);
        assertEquals("会员权益说明", ((TextView) article.findViewById(R.id.viewTitle)).getText().toString());
        WebView web = article.findViewById(R.id.viewWeb);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("会员可无限次保存素材。", shadowOf(web).getLastLoadDataWithBaseURL().data);

        home.findViewById(R.id.viewWeb).performClick();
        Activity faq = open(WebLogoActivity.class);
        assertEquals("常见问题", ((TextView) faq.findViewById(R.id.viewTitle)).getText().toString());
        assertTrue(AppHarness.loadedPage(faq.findViewById(R.id.viewWeb)).contains("粘贴分享链接后点击解析即可提取视频"));
        // The clear-logo tab has its own viewWeb entry, which opens the second web page activity
        // rather than the first.
        fragment(main, ClearLogoFragment.class).requireView().findViewById(R.id.viewWeb).performClick();
        Activity course = open(WebLogoActivity2.class);
        assertEquals("去水印教程", ((TextView) course.findViewById(R.id.viewTitle)).getText().toString());
        assertTrue(AppHarness.loadedPage(course.findViewById(R.id.viewWeb)).contains("拖动方框盖住水印所在的位置"));
    }

    @Test
    public void unknownArticleIsReported() throws Exception {
        // Only the backend is started, without signing in, and article id 999 does not exist on
        // it.
        AppHarness.backend();
        ArticleActivity.startActivity(app, "x", 999);
        open(ArticleActivity.class);
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j24FeedbackRefusesEmptyTextAndSendsText() throws Exception {
        AppHarness.signIn("demo", "demo123");
        FeedbackActivity.startActivity(app);
        Activity f = open(FeedbackActivity.class);
        TextView submit = f.findViewById(R.id.viewSubmit);
        // Baseline count of feedback requests, so the empty submit can be shown to add none.
        long sent = BackendServer.received().stream().filter(r -> r.contains("setFeedback")).count();
        submit.performClick();
        assertEquals("您还未输入任何描述！", ShadowToast.getTextOfLatestToast());
        // The short sleep gives any stray request time to reach the backend before the counts are
        // compared.
        Thread.sleep(100);
        assertEquals(sent, BackendServer.received().stream().filter(r -> r.contains("setFeedback")).count());

        ((EditText) f.findViewById(R.id.viewFeed)).setText("保存太慢");
        submit.performClick();
        waitFor(() -> "提交成功！".equals(submit.getText().toString()));
        // The content parameter is the percent-encoded UTF-8 form of the text typed above.
        assertTrue(BackendServer.received().stream().anyMatch(r -> r.startsWith("POST /api/index/setFeedback")
                && r.contains("content=%E4%BF%9D%E5%AD%98%E5%A4%AA%E6%85%A2")));
        // After a successful submit the screen replaces the typed text with a thank-you message.
        assertEquals("谢谢您宝贵的意见!", ((EditText) f.findViewById(R.id.viewFeed)).getText().toString());
    }

    @Test
    public void feedbackWithoutSessionFails() throws Exception {
        AppHarness.backend();
        // Clearing the token leaves no session, so the submit fails and the button text shows the
        // error.
        SpUtils.put("TAG_TOKEN", "");
        FeedbackActivity.startActivity(app);
        Activity f = open(FeedbackActivity.class);
        ((EditText) f.findViewById(R.id.viewFeed)).setText("hello");
        TextView submit = f.findViewById(R.id.viewSubmit);
        submit.performClick();
        waitFor(() -> "提交失败！请退出后重新提交~".equals(submit.getText().toString()));
    }

    /**
     * Fails unless the next started Intent targets cls, then builds that activity with the Intent
     * so its extras are kept.
     */
    private Activity open(Class<? extends Activity> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Returns null while no fragment of that type has been added yet, which lets waitFor keep
     * polling.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /**
     * Only direct TextView children are collected; other views in the group are skipped.
     */
    private static List<TextView> texts(ViewGroup g) {
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof TextView) out.add((TextView) g.getChildAt(i));
        }
        return out;
    }
}
