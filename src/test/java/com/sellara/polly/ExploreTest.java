/*
 * Drives the explore screen's three tabs under Robolectric against the test server. The tabs are
 * the newest feeds, with paging and subscribe buttons, subjects that lead to a per-subject feed
 * list, and a keyword search. Tab lists are reached through ExploreActivity.getFragments, and each
 * check polls with TestServer.waitFor until the asynchronously loaded rows appear. Subscriptions
 * are verified through ArticleListTest.localFeeds, so a button press counts only once the stored
 * feed ids change.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellara.polly.ui.explore.ExploreActivity;
import com.sellara.polly.ui.explore.feed.FeedBySubjectActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static {
        // Reading the field forces TestServer's class initialization before any test here runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        // Runs before every test so each one starts from the state freshSharedState sets up.
        TestServer.freshSharedState();
    }

    private static RecyclerView list(ExploreActivity activity, int tab) {
        // Tab index 0 is the newest feeds, 1 subjects and 2 search; the fragment's view must
        // already exist or getView() returns null and this throws.
        return ExploreActivity.getFragments(activity)[tab].getView().findViewById(R.id.recycler);
    }

    /** The titles of the feed rows, and the view type of the last row. */
    private static List<String> feeds(RecyclerView list) {
        // Reads titles only from attached children, so rows scrolled off screen are missing, and
        // rows without a title view are skipped.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }

    /**
     * Counts every adapter item of the feed row view type, including rows off screen; the end row
     * at position 5 has another type and is not counted.
     */
    private static int feedRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == R.layout.item_recycler_explorer) rows++;
        }
        return rows;
    }

    @Test
    public void theNewestFeedsPageByPageThenSubscribeAndUnsubscribe() {
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        RecyclerView newest = list(activity, 0);
        // The server's first page holds 5 feeds, with Photo Walks first.
        TestServer.waitFor(() -> feedRows(newest) == 5);
        assertEquals("Photo Walks", feeds(newest).get(0));
        // The second page is empty: the list ends.
        newest.smoothScrollToPosition(5);
        // Position 5 is the row after the fifth feed; once the empty second page returns, its
        // txtOnBottom view becomes visible with the no_more text.
        TestServer.waitFor(() -> {
            View bottom = newest.getChildAt(newest.getChildCount() - 1).findViewById(R.id.txtOnBottom);
            return bottom != null && bottom.getVisibility() == View.VISIBLE;
        });
        TextView end = newest.getChildAt(newest.getChildCount() - 1).findViewById(R.id.txtOnBottom);
        assertEquals(activity.getString(R.string.no_more), end.getText().toString());
        newest.scrollToPosition(0);
        TestServer.waitFor(() -> "Photo Walks".contentEquals(((TextView) newest.getChildAt(0).findViewById(R.id.title)).getText()));

        // Subscribing to Photo Walks stores feed id 5 locally and turns the button to cancel_sub;
        // a second press removes the id again.
        View sub = newest.getChildAt(0).findViewById(R.id.sub);
        sub.performClick();
        TestServer.waitFor(() -> ArticleListTest.localFeeds().contains(5));
        TestServer.waitFor(() -> activity.getString(R.string.cancel_sub).contentEquals(((TextView) sub).getText()));
        sub.performClick();
        TestServer.waitFor(() -> !ArticleListTest.localFeeds().contains(5));
    }

    @Test
    public void subjectsThenTheFeedsOfOne() {
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        RecyclerView subjects = list(activity, 1);
        // The subjects tab shows 3 subjects, with Technology first; a click only records the
        // intent on the shadow.
        TestServer.waitFor(() -> subjects.getChildCount() == 3);
        TextView name = subjects.getChildAt(0).findViewById(R.id.name);
        assertEquals("Technology", name.getText().toString());
        subjects.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBySubjectActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric does not launch the recorded intent, so the per-subject screen is built from
        // it explicitly.
        FeedBySubjectActivity bySubject = Robolectric.buildActivity(FeedBySubjectActivity.class, next).setup().get();
        RecyclerView feeds = bySubject.findViewById(R.id.recycler);
        // Technology has 2 feeds, and Tech Daily is one of them.
        TestServer.waitFor(() -> feedRows(feeds) == 2);
        assertTrue(feeds(feeds).contains("Tech Daily"));

        // Subscribing here also turns the feed's button on the newest tab.
        feeds.getChildAt(feeds(feeds).indexOf("Tech Daily")).findViewById(R.id.sub).performClick();
        TestServer.waitFor(() -> ArticleListTest.localFeeds().contains(1));
        // Tech Daily is feed 1; scrolling to position 4 brings the end of the five newest rows
        // into view so its button can be checked.
        RecyclerView newest = list(activity, 0);
        TestServer.waitFor(() -> feedRows(newest) == 5);
        newest.scrollToPosition(4);
        TestServer.waitFor(() -> feeds(newest).contains("Tech Daily"));
        TextView sub = newest.getChildAt(feeds(newest).indexOf("Tech Daily")).findViewById(R.id.sub);
        TestServer.waitFor(() -> activity.getString(R.string.cancel_sub).contentEquals(sub.getText()));
    }

    @Test
    public void searchFeedsByKeyword() {
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // The pager creates the search fragment's view later, so the test waits for it before
        // reading the SearchView.
        TestServer.waitFor(() -> ExploreActivity.getFragments(activity)[2].getView() != null);
        SearchView search = ExploreActivity.getFragments(activity)[2].getView().findViewById(R.id.searchView);
        // The second argument submits the query; exactly one feed, Kitchen Notes, matches the
        // keyword.
        search.setQuery("recipes", true);
        RecyclerView results = list(activity, 2);
        TestServer.waitFor(() -> feeds(results).size() == 1);
        assertEquals("Kitchen Notes", feeds(results).get(0));
    }
}
