/*
 * Drives the account screen end to end. It registers a user and loads the user's info, opens the
 * screen, and checks that the manage-subscriptions row starts the resort screen. It then logs out
 * through the confirm dialog. Each test starts from the shared state that TestServer resets.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.ui.login.account.AccountActivity;
import com.sellara.polly.ui.resort.ResortActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static {
        // Reading the static field forces TestServer's class to initialize before any test runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    /**
     * Searches only the children the list has laid out, so the row must be on screen; a title that
     * is not found fails the test.
     */
    private static android.view.View row(AccountActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theAccountScreenOpensItsRowsAndLogsOut() {
        // register runs on the app executor and the test waits for it to finish. refreshUserInfo
        // is then called from the test thread, and its result is awaited through the session.
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm("account1", "secret1", Arrays.asList(1))));
        AccountRepository.INSTANCE.refreshUserInfo();
        TestServer.waitFor(() -> UserSession.INSTANCE.getInfo().getValue() != null);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The screen fills in the name asynchronously, so the test waits instead of asserting at
        // once.
        TestServer.waitFor(() -> "account1".contentEquals(((TextView) activity.findViewById(R.id.txtUserName)).getText()));

        row(activity, activity.getString(R.string.manage_sub)).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ResortActivity.class.getName(), next.getComponent().getClassName());

        RecyclerView list = activity.findViewById(R.id.recycler);
        // Takes the last laid-out row as the logout entry.
        list.getChildAt(list.getChildCount() - 1).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only once logout has also cleared the local subscriptions.
        TestServer.waitFor(() -> !UserSession.INSTANCE.isLoggedIn() && ArticleListTest.localFeeds().isEmpty());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }
}
