/*
 * Tests the subscription reorder screen against the stub server. serverOrder reads the
 * subscription list for the current token straight from the API and returns the ids in order, so
 * the tests check what the server saved, not what the list shows. One test registers with feeds 1,
 * 3 and 4, drags the first row to the end, saves, then deletes a row and undoes it from the
 * snackbar. The other opens the screen with no account and follows its button to the explore
 * screen.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.ui.explore.ExploreActivity;
import com.sellara.polly.ui.resort.ResortActivity;
import com.sellara.polly.ui.resort.ResortTouchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ResortTest {
    static {
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    private static List<Integer> serverOrder() {
        List<Integer> ids = new ArrayList<>();
        // The blocking execute() call runs on the app's executor through AppStartTest.onExecutor,
        // which hands back the lambda's result.
        for (Feed feed : AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getSubscription2()
                .listSubscriptions(UserSession.INSTANCE.getToken()).execute().body().getData())) ids.add(feed.getId());
        return ids;
    }

    private static ResortActivity open() {
        // Built from newIntent so the activity receives the intent it expects.
        return Robolectric.buildActivity(ResortActivity.class, ResortActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void reorderAndSaveThenDeleteWithUndo() {
        // Registering with three feed ids logs the session in and gives the account those
        // subscriptions, so the list later shows three rows.
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm("sorter", "secret1", Arrays.asList(1, 3, 4))));
        ResortActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler);
        TestServer.waitFor(() -> list.getChildCount() == 3);

        // A drag of the first feed to the last place, then save.
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The callback works on the fragment's own feed list, so its moves change the same list
        // that the save sends.
        ResortTouchCallback drag = new ResortTouchCallback(com.sellara.polly.ui.resort.ResortFragment.getFeeds((com.sellara.polly.ui.resort.ResortFragment) fragment));
        // Two adjacent moves carry the first item to the end: [1, 3, 4] becomes [3, 1, 4], then
        // [3, 4, 1], the order awaited below.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.btnSave));
        TestServer.waitFor(() -> serverOrder().equals(Arrays.asList(3, 4, 1)));

        // Row 0 now holds feed 3, so deleting it should leave [4, 1] on the server.
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        // The wait also covers the snackbar's action view, because that view must exist before it
        // can be clicked.
        TestServer.waitFor(() -> serverOrder().equals(Arrays.asList(4, 1))
                && activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action) != null);
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Undo only has to bring feed 3 back on the server and restore three rows; its position is
        // not checked.
        TestServer.waitFor(() -> serverOrder().contains(3) && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void withNoSubscriptionsTheButtonOpensExplore() {
        // No account is registered in this test, so the screen shows its empty state.
        ResortActivity activity = open();
        // The button counts only once it is visible and carries the explore label, which the
        // screen sets asynchronously.
        TestServer.waitFor(() -> activity.findViewById(R.id.btn).getVisibility() == View.VISIBLE
                && activity.getString(R.string.explore).contentEquals(((TextView) activity.findViewById(R.id.btn)).getText()));
        activity.findViewById(R.id.btn).performClick();
        // Robolectric records the started intent instead of launching it, so the target class can
        // be read.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreActivity.class.getName(), next.getComponent().getClassName());
    }
}
