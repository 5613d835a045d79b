/*
 * Checks the favorites screen under Robolectric. Logged out, it shows only a login placeholder.
 * Logged in, it pages through favorites seeded through the API and lets a swipe remove one with an
 * undo. The helpers read the fragment's items through FavoriteFragment.getItems, keeping only
 * Article ids, and ask the server whether an article is still a favorite. Each step is therefore
 * confirmed in both the list and the server.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.entity.Article;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.sellara.polly.ui.favorite.FavoriteActivity;
import com.sellara.polly.ui.favorite.FavoriteFragment;
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    static {
        // Reading the field forces TestServer's class initialization before any test here runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    private static FavoriteFragment fragment(FavoriteActivity activity) {
        // The fragment is the one placed in the fl_container layout.
        return (FavoriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static List<Integer> ids(FavoriteActivity activity) {
        List<Integer> ids = new ArrayList<>();
        // Non-article items, such as an empty-state marker, are skipped, so ids can be empty while
        // the item list is not.
        for (Object item : FavoriteFragment.getItems(fragment(activity))) if (item instanceof Article) ids.add(((Article) item).getId());
        return ids;
    }

    private static void favorite(int articleId) {
        // Uses the current session's token, so it needs a registered user; it runs on the executor
        // because execute() blocks on the network.
        AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getFavorite2().addFavorite(articleId, UserSession.INSTANCE.getToken()).execute());
    }

    private static boolean isFavorite(int articleId) {
        return AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getFavorite2()
                .isFavorite(UserSession.INSTANCE.getToken(), articleId).execute().body().getData());
    }

    @Test
    public void loggedOutShowsTheLoginPlaceholder() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // With no session the item list is exactly one Login marker, and its button starts the
        // password login screen.
        assertEquals(Arrays.asList(EmptyStateViewHolder.EmptyState.Login), FavoriteFragment.getItems(fragment(activity)));
        activity.findViewById(R.id.btn).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PwdLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLatestFavoritesThenOlderOnesThenRemoveWithUndo() {
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm("fav-reader", "secret1", Collections.emptyList())));
        // Seeds 22 favorites from 101 to 122, so the first page of 20 runs from 122 down to 103
        // and the second page adds 102 and 101.
        for (int id = 101; id <= 122; id++) favorite(id);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        TestServer.waitFor(() -> ids(activity).size() == 20);
        assertEquals(122, (int) ids(activity).get(0));
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.smoothScrollToPosition(20);
        TestServer.waitFor(() -> ids(activity).size() == 22);
        assertEquals(101, (int) ids(activity).get(21));

        // A swipe removes the first favorite; the message's action puts it back.
        list.scrollToPosition(0);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Calls the swipe handler directly with a left swipe on the top row, which is article 122,
        // instead of simulating a touch gesture.
        fragment(activity).onItemSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        // Removal is confirmed when the server no longer reports 122 and the snackbar shows its
        // action button.
        TestServer.waitFor(() -> !isFavorite(122)
                && activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action) != null);
        assertEquals(21, ids(activity).size());
        View action = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.revoke), ((TextView) action).getText().toString());
        // The revoke action adds 122 back on the server and back into the list.
        action.performClick();
        TestServer.waitFor(() -> isFavorite(122));
        assertTrue(ids(activity).contains(122));
    }
}
