/*
 * Checks the read-history screen. Article texts are fetched through ArticleRepository3, and the
 * screen then lists, filters by keyword and clears them. items reads the fragment's list through
 * the getItems$polly accessor. ids keeps only Article entries, so an empty-state marker shows up
 * only in items.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Article;
import com.sellara.polly.repo.ArticleRepository3;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.sellara.polly.ui.history.HistoryFragment;
import com.sellara.polly.ui.history.ReadHistoryActivity;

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
public class HistoryTest {
    static {
        // Reading the field forces TestServer's class initialization before any test here runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    private static List<Object> items(ReadHistoryActivity activity) {
        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return fragment.getItems$polly();
    }

    private static List<Integer> ids(ReadHistoryActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : items(activity)) if (item instanceof Article) ids.add(((Article) item).getId());
        return ids;
    }

    @Test
    public void theReadTextsAreListedSearchedAndCleared() {
        // Reading an article keeps its text on this device.
        for (int id : new int[]{105, 106, 123}) {
            // Each id is fetched on the executor with false as the second argument; the three ids
            // give the three rows waited for below.
            AppStartTest.onExecutor(() -> ArticleRepository3.INSTANCE.getText(id, false));
        }
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class,
                ReadHistoryActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestServer.waitFor(() -> ids(activity).size() == 3);

        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Submitting the query filters the list; only article 105 matches batteries.
        fragment.getSearchView().setQuery("batteries", true);
        TestServer.waitFor(() -> ids(activity).equals(Arrays.asList(105)));

        // The clear option is passed as a RoboMenuItem with the actionClear id; afterwards the
        // list holds only the Nothing empty-state marker.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.actionClear));
        TestServer.waitFor(() -> items(activity).equals(Arrays.asList(EmptyStateViewHolder.EmptyState.Nothing)));
    }
}
