/*
 * Exercises the article lists against the test server. It covers one feed's paging and refresh,
 * subscribing, marking read and unsubscribing from the menu, recording read progress from a
 * returned article, and the combined list of all local feeds. The helpers reach the fragment that
 * owns the list to read its items, and read local feeds through the repository on the app
 * executor.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.entity.History;
import com.sellara.polly.ui.article.ArticleActivity;
import com.sellara.polly.ui.article.all.ReadAllActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {
    static {
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    /**
     * The expected article ids below depend on ids 1 and 3.
     */
    static final Feed TECH = new Feed(1, "#2196F3", "-", "-", null, "Tech Daily", "n", 0, 0);
    static final Feed KITCHEN = new Feed(3, "#FF9800", "-", "-", null, "Kitchen Notes", "n", 0, 0);

    static List<Integer> articleIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : ArticleListTest.items(list)) {
            // Non-article entries such as loading or load-more markers are skipped, so only
            // article ids are counted.
            if (item instanceof Article) ids.add(((Article) item).getId());
        }
        return ids;
    }

    static List<?> items(RecyclerView list) {
        // Fails with ClassCastException when the list's fragment is not an ArticleBaseFragment.
        return (List<?>) com.sellara.polly.ui.article.ArticleBaseFragment.class.cast(fragment(list)).getItems();
    }

    private static Fragment fragment(RecyclerView list) {
        // Walks up from the view to the fragment that owns it.
        return androidx.fragment.app.FragmentManager.findFragment(list);
    }

    /** The local subscriptions, read through the repository the screens use. */
    static List<Integer> localFeeds() {
        List<Integer> ids = new ArrayList<>();
        for (Feed feed : AppStartTest.onExecutor(() -> com.sellara.polly.repo.FeedRepository.INSTANCE.getFeeds())) ids.add(feed.getId());
        return ids;
    }

    private static ArticleActivity openFeed() {
        Intent intent = ArticleActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), TECH);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    @Test
    public void aFeedsFirstPageThenOlderArticlesThenRefresh() {
        ArticleActivity activity = openFeed();
        RecyclerView list = activity.findViewById(R.id.list);
        // The first page holds ten articles, the newest being 114.
        TestServer.waitFor(() -> articleIds(list).size() == 10);
        assertEquals(114, (int) articleIds(list).get(0));
        // Scrolling to position 10, past the tenth article, loads the next page; the list then
        // holds 14 articles, ending at 101.
        list.smoothScrollToPosition(10);
        TestServer.waitFor(() -> articleIds(list).size() == 14);
        assertEquals(101, (int) articleIds(list).get(13));
        // A refresh with nothing newer shows the no_more_new text.
        fragment(list).onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        TestServer.waitFor(() -> activity.getString(R.string.no_more_new).contentEquals(
                ((android.widget.TextView) activity.findViewById(R.id.text)).getText()));
    }

    @Test
    public void subscribeUnsubscribeAndMarkAllRead() {
        ArticleActivity activity = openFeed();
        RecyclerView list = activity.findViewById(R.id.list);
        TestServer.waitFor(() -> articleIds(list).size() == 10);
        Fragment fragment = fragment(list);
        // Each menu action finishes later, so every step waits on the local state instead of
        // asserting at once.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.addSub));
        TestServer.waitFor(() -> localFeeds().contains(1));

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.actionMarkRead));
        // Marking read must record a history row for each of the ten loaded articles, counted over
        // the range 105 to 114.
        TestServer.waitFor(() -> AppStartTest.onExecutor(() -> App.Companion.getDatabase().getHistoryDao().getHistories(105, 114)).size() == 10);

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.cancelSub));
        TestServer.waitFor(() -> localFeeds().isEmpty());
    }

    @Test
    public void returningFromAnArticleRecordsHowFarItWasRead() {
        ArticleActivity activity = openFeed();
        RecyclerView list = activity.findViewById(R.id.list);
        TestServer.waitFor(() -> articleIds(list).size() == 10);
        // The extras carry the article id and how far it was read, as they would when an article
        // is closed.
        Intent result = new Intent().putExtra("article-id", 107).putExtra("position", 0.5f);
        fragment(list).onActivityResult(1, 1, result);
        TestServer.waitFor(() -> AppStartTest.onExecutor(() -> App.Companion.getDatabase().getHistoryDao().getById(107)) != null);
        History history = AppStartTest.onExecutor(() -> App.Companion.getDatabase().getHistoryDao().getById(107));
        // 0.5 is stored as the percentage and compared with a small tolerance for float rounding.
        assertEquals(0.5f, history.getPercentage(), 0.001f);
    }

    @Test
    public void readAllListsEverySubscribedFeed() {
        AppStartTest.onExecutor(() -> {
            // The two feeds go straight into the local database rather than through the subscribe
            // menu.
            App.Companion.getDatabase().getFeedDao().insertAll(Arrays.asList(TECH, KITCHEN));
            return null;
        });
        // Started without an intent, because it lists every local feed; six Kitchen Notes ids plus
        // four Tech Daily ids fill the first ten.
        ReadAllActivity activity = Robolectric.buildActivity(ReadAllActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        TestServer.waitFor(() -> articleIds(list).size() == 10);
        // Kitchen Notes' six articles are the newest of the two feeds.
        assertEquals(Arrays.asList(128, 127, 126, 125, 124, 123, 114, 113, 112, 111), articleIds(list));
    }
}
