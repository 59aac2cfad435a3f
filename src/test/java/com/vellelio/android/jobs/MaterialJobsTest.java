/*
 * Exercises the material library tabs, the search screen and app sharing against the stub backend,
 * mostly by waiting for asynchronous loads to show in views. fragment() finds a fragment by class,
 * and paged() finds a ViewPager page by the tag FragmentPagerAdapter gives it. Every wait goes
 * through this class's waitFor, which idles the main looper 100 ms per poll so posted UI work and
 * image loads go on. main() and search() record mark, the request-log size at the start, so
 * received() counts only later requests. controller holds the last built activity so tearDown can
 * destroy it.
 */
package com.vellelio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.vellelio.android.AppHarness;
import com.vellelio.android.MainActivity;
import com.vellelio.android.R;
import com.vellelio.android.SearchActivity;
import com.vellelio.android.activity.ImgDownActivity;
import com.vellelio.android.activity.VideoDownActivity;
import com.vellelio.android.activity.good_details.GoodDetailsActivity;
import com.vellelio.android.fragment.HomeFragment;
import com.vellelio.android.fragment.MaterialStockTopFragment;
import com.vellelio.android.wxapi.WXEntryActivity;
import com.belvitix.tsc.fragment.GoodsRecmdFragment;
import com.vellelio.backend.BackendServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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

/** J12 material library, J13 search, J22 share the app. */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each main() or search() overwrites it, so a test destroys its earlier screens itself before
     * building new ones.
     */
    private ActivityController<?> controller;
    /**
     * Index into BackendServer.received() where this test's requests start; JUnit makes a new
     * instance per test, so it starts at 0.
     */
    private int mark;

    @After
    public void tearDown() {
        // Destroys only the last built activity; it is null if a test built none.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void materialTabPagesRefreshesAndOpensCardsByTypeAndHomeRecommends() throws Exception {
        MainActivity main = main();
        MaterialStockTopFragment top = fragment(main.getSupportFragmentManager(), MaterialStockTopFragment.class);
        TabLayout topTabs = top.requireView().findViewById(R.id.topTabLayout);
        // The top tabs come from the backend; three are expected.
        waitFor(() -> topTabs.getTabCount() == 3);
        assertEquals("分类样品", topTabs.getTabAt(0).getText().toString());
        // Page 0 of the top pager, whose own tabs and pager are nested inside it.
        Fragment samples = paged(top.getChildFragmentManager(), R.id.topViewPager, 0);
        TabLayout sampleTabs = samples.requireView().findViewById(R.id.viewTabLayout);
        waitFor(() -> sampleTabs.getTabCount() == 1);
        assertEquals("样品", sampleTabs.getTabAt(0).getText().toString());
        Fragment clips = paged(samples.getChildFragmentManager(), R.id.mViewPager, 0);
        RecyclerView grid = clips.requireView().findViewById(R.id.viewRecyclerView);
        View refresh = clips.requireView().findViewById(R.id.refreshLayout);
        // The first page holds 6 items.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);

        // Scrolls to the end first, so the upward drag counts as loading more.
        grid.scrollBy(0, 100_000);
        drag(refresh, -400); // at the end of the list: the last page
        waitFor(() -> { // pictures arriving make the cards taller: keep scrolling to the end, as a user does
            grid.scrollBy(0, 100_000);
            return grid.getAdapter().getItemCount() == 8;
        });
        grid.scrollBy(0, 100_000);
        drag(refresh, -400); // no more pages: nothing is asked
        // Gives a full second for any request to go out before asserting that none did.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The trailing & keeps page_no=3 from also matching a longer number such as page_no=30.
        assertTrue(!received("getGoodsList", "category_id=21&page_no=3&", 1));
        grid.scrollBy(0, -100_000);
        drag(refresh, 400); // pull to refresh at the top: the first page again
        // Two first-page requests since mark: the first load and the refresh.
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && received("getGoodsList", "category_id=21&page_no=1&", 2));
        assertEquals("山间晨雾", cards(grid, R.id.iv_img, R.id.tv_name).get(0).getText().toString());
        // Card 0 opens the image screen and card 1 the video screen, chosen by each card's type.
        assertEquals(ImgDownActivity.class.getName(), clickCard(grid, 0).getComponent().getClassName());
        assertEquals(VideoDownActivity.class.getName(), clickCard(grid, 1).getComponent().getClassName());

        topTabs.getTabAt(1).select(); // 素材: paid materials under two sub-tabs
        Fragment stock = paged(top.getChildFragmentManager(), R.id.topViewPager, 1);
        TabLayout subTabs = stock.requireView().findViewById(R.id.viewTabLayout);
        waitFor(() -> subTabs.getTabCount() == 2);
        assertEquals("风景", subTabs.getTabAt(0).getText().toString());
        RecyclerView paid = paged(stock.getChildFragmentManager(), R.id.mViewPager, 0).requireView().findViewById(R.id.viewRecyclerView);
        waitFor(() -> paid.getAdapter().getItemCount() == 2);
        TextView name = cards(paid, R.id.viewShowImage, R.id.viewTitle).get(0);
        assertEquals("城市夜景", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        Intent details = clickCard(paid, 0);
        assertEquals(GoodDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id extra carries the card's item id, 3 for this card.
        assertEquals(3, details.getIntExtra("id", 0));

        top.setSkin(); // what MainActivity does on a skin change: the tabs unbuilt or away keep still
        waitFor(() -> subTabs.getTabCount() == 2);

        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // Home's child fragments are added later; waiting keeps fragment() from failing on an
        // empty list.
        waitFor(() -> home.getChildFragmentManager().getFragments().size() > 0);
        GoodsRecmdFragment recmd = fragment(home.getChildFragmentManager(), GoodsRecmdFragment.class);
        RecyclerView recGrid = recmd.requireView().findViewById(R.id.viewRecyclerView);
        // Four recommended items on Home.
        waitFor(() -> recGrid.getAdapter().getItemCount() == 4);
        assertEquals(ImgDownActivity.class.getName(), clickCard(recGrid, 0).getComponent().getClassName());
    }

    @Test
    public void searchShowsHotWordsKeepsHistoryAndListsResultsPerTopCategory() throws Exception {
        AppHarness.signIn("demo", "demo123");
        SearchActivity s = search();
        // Four hot words shown once loaded.
        waitFor(() -> hotWords(s) == 4);
        EditText word = s.findViewById(R.id.keyword);
        // The hint shows the default search word.
        assertEquals("日落", word.getHint().toString());
        List<Runnable> answers = Collections.synchronizedList(new ArrayList<>()); // the network's answers, held back
        // LiveData's postValue posts through this executor, so the answers queue here instead of
        // reaching the views, and the test runs them when it chooses.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void postToMainThread(Runnable answer) {
                answers.add(answer);
            }
        });
        word.setText("火山喷发"); // nothing matches
        // Submits the word as the keyboard's search key does.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> answers.size() == 1);
        answers.remove(0).run(); // the top categories: the result pages start and ask for their lists
        // Two more answers, one for each result page's list.
        waitFor(() -> answers.size() == 2);
        s.findViewById(R.id.clear_btn).performClick(); // the word cleared just as both pages' answers come in
        // Back to the default executor, so later answers post normally.
        ArchTaskExecutor.getInstance().setDelegate(null);
        // The held answers run after the clear; the screen must go back to the hot words, not show
        // their stale results.
        answers.forEach(Runnable::run);
        waitFor(() -> hotWords(s) == 4);
        ((ViewGroup) s.findViewById(R.id.recomend)).getChildAt(1).performClick(); // 风景: a new search
        // Waits for the result fragment, its view and its three tabs.
        waitFor(() -> s.getSupportFragmentManager().findFragmentById(R.id.mainBody) != null
                && s.getSupportFragmentManager().findFragmentById(R.id.mainBody).getView() != null
                && ((TabLayout) s.findViewById(R.id.searchTabLayout)).getTabCount() == 3);
        Fragment result = s.getSupportFragmentManager().findFragmentById(R.id.mainBody);
        // Pages 0 and 1 of the result pager show different card layouts, hence the different view
        // ids below.
        Fragment clip = paged(result.getChildFragmentManager(), R.id.searchViewPager, 0);
        Fragment stock = paged(result.getChildFragmentManager(), R.id.searchViewPager, 1);
        waitFor(() -> count(clip) == 3 && count(stock) == 1);
        assertEquals("海边日落", cards(list(clip), R.id.iv_img, R.id.tv_name).get(0).getText().toString());
        assertEquals("人像写真", cards(list(stock), R.id.viewShowImage, R.id.viewTitle).get(0).getText().toString());
        // Since mark, the requests must include one for category id 3 and one carrying this
        // keyword parameter.
        assertTrue(received("getSearchList", "category_id=3", 1));
        assertTrue(received("getSearchList", "keyword=%E9%A3%8E%E6%99%AF", 1));
        // Destroyed so that the next search() builds a fresh screen, which must show the history
        // kept from this one.
        controller.pause().stop().destroy();

        SearchActivity again = search();
        ViewGroup history = again.findViewById(R.id.history);
        waitFor(() -> history.getChildCount() == 2); // 风景, 火山喷发
        EditText keyword = again.findViewById(R.id.keyword);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // empty field: the default (first hot) word
        waitFor(() -> keyword.getText().toString().equals("日落"));
        // Destroyed again; the third screen must show the submitted default word added to the
        // history.
        controller.pause().stop().destroy();
        SearchActivity third = search();
        ViewGroup history2 = third.findViewById(R.id.history);
        // Three entries now, the newest first.
        waitFor(() -> history2.getChildCount() == 3);
        assertEquals("日落", ((TextView) history2.getChildAt(0)).getText().toString());
        // Tapping a history entry fills the box with it.
        history2.getChildAt(1).performClick();
        waitFor(() -> ((EditText) third.findViewById(R.id.keyword)).getText().toString().equals("风景"));
    }

    @Test
    public void shareTheAppSendsTheWebPageAndTheAnswerShowsSuccess() throws Exception {
        MainActivity main = main();
        MaterialStockTopFragment top = fragment(main.getSupportFragmentManager(), MaterialStockTopFragment.class);
        // The more button shows a dialog, and its friend item starts the share.
        top.requireView().findViewById(R.id.topMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.viewFriend).performClick();
        // The share first fetches its data and its image from the backend; both requests must be
        // seen since mark.
        waitFor(() -> received("GET /api/index/share", "client=", 1) && received("GET /files/a.png", "", 1));
        // Builds a success response by hand, as the share SDK would deliver it.
        BaseResp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Only get() with no setup(): onResp is called directly, without the activity's lifecycle.
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        waitFor(() -> "微信分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // --- helpers of this class ---

    private MainActivity main() throws Exception {
        // Signs in before setting mark, so sign-in requests are not counted.
        AppHarness.signIn("demo", "demo123");
        mark = BackendServer.received().size();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
        controller = c.setup();
        // Ready once at least five fragments are attached to the main activity.
        waitFor(() -> c.get().getSupportFragmentManager().getFragments().size() >= 5);
        return c.get();
    }

    private SearchActivity search() throws Exception {
        // Uses the app's own start method, then takes the Intent it queued on the application.
        SearchActivity.startActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, intent);
        controller = c.setup();
        // Keeps an earlier mark, so in the search test received() counts from the first search
        // across all three screens.
        mark = mark == 0 ? BackendServer.received().size() : mark;
        return c.get();
    }

    private static <T> T fragment(FragmentManager fm, Class<T> cls) {
        // Returns the first match in this manager only; fragments nested in child managers are not
        // searched.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Fragment paged(FragmentManager fm, int pagerId, int position) throws Exception {
        // FragmentPagerAdapter's tag for a page: the pager's view id and the position, e.g.
        // android:switcher:<id>:0.
        String tag = "android:switcher:" + pagerId + ":" + position;
        // Waits until the page exists and its view has been created, since requireView() is called
        // on it next.
        waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return fm.findFragmentByTag(tag);
    }

    private static int hotWords(SearchActivity s) {
        ViewGroup hot = s.findViewById(R.id.recomend); // the word list's, while it shows
        // 0 while the list is absent, which the waits for 4 treat as not ready yet.
        return hot == null ? 0 : hot.getChildCount();
    }

    private static RecyclerView list(Fragment f) {
        return f.requireView().findViewById(R.id.viewRecyclerView);
    }

    private static int count(Fragment f) {
        return list(f).getAdapter().getItemCount();
    }

    private static void layOut(RecyclerView grid) {
        // Exactly 600 px wide; a height spec of 0 is UNSPECIFIED with size 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        // 4000 px tall, so every card of these short lists is laid out at once.
        grid.layout(0, 0, 600, 4000);
    }

    /** Lays the grid out, waits until every card has its picture; returns each card's name view. */
    private static List<TextView> cards(RecyclerView grid, int pictureId, int nameId) throws Exception {
        layOut(grid);
        // Every item must be a laid-out child; this fails if any card fell past the 4000 px.
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
        List<TextView> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            // Waits per card until its picture has loaded.
            waitFor(() -> ((ImageView) card.findViewById(pictureId)).getDrawable() != null);
            names.add(card.findViewById(nameId));
            // Each card must show a non-empty name.
            assertTrue(names.get(i).getText().length() > 0);
        }
        return names;
    }

    private Intent clickCard(RecyclerView grid, int position) {
        // Laid out first, so the view holder at this position exists.
        layOut(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Read from the application's shadow, which records the activities started here.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A finger drag on the view: positive dy pulls down, negative pushes up. */
    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at y 500 and moves in two halves, e.g. dy -400 goes 500 to 300 to 100.
        int y = 500;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** At least n requests since this test's sign-in to path containing part. */
    private boolean received(String path, String part, int n) {
        List<String> all = BackendServer.received();
        // Counts only entries from mark on; a request must contain both strings to count.
        return all.subList(mark, all.size()).stream().filter(r -> r.contains(path) && r.contains(part)).count() >= n;
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Each poll idles the main looper 100 ms first, so posted and delayed work runs between
        // checks; how long to keep polling is left to AppHarness.waitFor.
        AppHarness.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }
}
