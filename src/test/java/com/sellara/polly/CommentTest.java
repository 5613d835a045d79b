/*
 * Drives the comment screen under Robolectric against the test server. Each test logs in by
 * registering an account, seeds comments straight through the API client, then opens
 * CommentActivity for one article id. It then waits on the RecyclerView or on the server until the
 * expected state shows. Network calls go through AppStartTest.onExecutor and UI checks poll with
 * TestServer.waitFor, because loads finish asynchronously. Each test uses its own article id, from
 * 111 to 114, and its own user name.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.Color2;
import com.sellara.polly.dto.CommentCreateVm;
import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.entity.Article;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.CommentRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.ui.comment.CommentActivity;
import com.sellara.polly.ui.comment.CommentFragment;
import com.sellara.polly.ui.comment.CommentViewHolder;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    static {
        // Reading the field forces TestServer's class initialization before any test in this class
        // runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        // JUnit runs this before every test, so each test starts from the state freshSharedState
        // sets up rather than from what an earlier test left; the posting test relies on starting
        // logged out.
        TestServer.freshSharedState();
    }

    private static void logIn(String name) {
        // Registration runs off the main thread, and the token that later API calls read from
        // UserSession belongs to this account.
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm(name, "secret1", Collections.emptyList())));
        AccountRepository.INSTANCE.refreshUserInfo();
        // refreshUserInfo completes asynchronously, so the helper returns only once the session
        // holds user info; callers can then rely on the token and on a logged-in UI.
        TestServer.waitFor(() -> UserSession.INSTANCE.getInfo().getValue() != null);
    }

    private static CommentActivity open(int articleId) {
        // Only the id matters here, because it selects which article's comments the screen loads;
        // the other fields are fixed values.
        Article article = new Article(articleId, "t", 1, "Tech Daily", new Date(), null, null, "#2196F3");
        // setup() drives the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(CommentActivity.class, CommentActivity.Companion.createIntent(
                article, RuntimeEnvironment.getApplication(), new Color2("#2196F3"))).setup().get();
    }

    /**
     * Counts adapter items whose view type is the item_comment layout, including rows off screen;
     * items of any other view type are skipped, so an empty list gives 0.
     */
    private static int comments(CommentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        int count = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == R.layout.item_comment) count++;
        }
        return count;
    }

    /**
     * Searches only attached child views, so the row must be on screen; throws AssertionError if
     * no visible row's content text matches exactly.
     */
    private static View row(CommentActivity activity, String content) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txtContent);
            if (text != null && content.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + content);
    }

    /**
     * Reads the article's comments from the server with a page size of 20, bypassing the UI; the
     * like and delete test reads index 0 because its article has a single comment.
     */
    private static List<CommentVm> serverComments(int articleId) {
        return AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getComment2()
                .listLast(articleId, UserSession.INSTANCE.getToken(), 20).execute().body().getData());
    }

    @Test
    public void theLatestCommentsThenOlderOnesAppended() {
        logIn("commenter1");
        // Seeds 25 comments numbered 0 to 24 in posting order, so a first page of 20 leaves 5
        // older ones for the next load.
        for (int i = 0; i < 25; i++) {
            CommentCreateVm vm = new CommentCreateVm(111, "comment " + i, 0L);
            AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getComment2().add(vm, UserSession.INSTANCE.getToken()).execute());
        }
        CommentActivity activity = open(111);
        TestServer.waitFor(() -> comments(activity) == 20);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Scrolling to the end of the first page makes the screen load older comments, which adds
        // the remaining 5 for a total of 25.
        list.smoothScrollToPosition(20);
        TestServer.waitFor(() -> comments(activity) == 25);
        list.scrollToPosition(0);
        // scrollToPosition takes effect on a later layout pass, so the test waits until the first
        // child is a comment row before reading it.
        TestServer.waitFor(() -> list.getChildAt(0).findViewById(R.id.txtContent) != null);
        TextView first = list.getChildAt(0).findViewById(R.id.txtContent);
        // The top row is the newest, comment 24, which shows that the older five were appended
        // below rather than inserted above.
        assertEquals("comment 24", first.getText().toString());
    }

    @Test
    public void postingNeedsLoginAndThenShowsTheComment() {
        CommentActivity loggedOut = open(112);
        TestServer.waitFor(() -> ((TextView) loggedOut.findViewById(R.id.description)) != null);
        ((TextView) loggedOut.findViewById(R.id.txtComment)).setText("hello");
        loggedOut.findViewById(R.id.btnSend).performClick();
        // With no session the send is refused with a snackbar showing the need_login text.
        TestServer.waitFor(() -> loggedOut.getString(R.string.need_login).equals(TestServer.snackbar(loggedOut)));

        logIn("commenter2");
        // A new screen is opened after login so that it starts with the logged-in session.
        CommentActivity activity = open(112);
        // The empty list has loaded before the comment is written.
        TestServer.waitFor(() -> activity.findViewById(R.id.description) != null && activity.findViewById(R.id.txtComment).isEnabled());
        ((TextView) activity.findViewById(R.id.txtComment)).setText("hello world");
        activity.findViewById(R.id.btnSend).performClick();
        TestServer.waitFor(() -> comments(activity) == 1);
        // The comment shows as the one row in the list and also reaches the server with the same
        // text.
        assertEquals("hello world", serverComments(112).get(0).getContent());
    }

    @Test
    public void likeUnlikeAndDeleteOnesOwnComment() {
        logIn("commenter3");
        // Seeded through the API as commenter3, so the comment belongs to the logged-in user.
        AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getComment2().add(new CommentCreateVm(113, "mine", 0L), UserSession.INSTANCE.getToken()).execute());
        CommentActivity activity = open(113);
        TestServer.waitFor(() -> comments(activity) == 1);

        // Each tap toggles the like: the first sets the count to 1 and the like flag to true, and
        // the second brings the count back to 0.
        row(activity, "mine").findViewById(R.id.btnLike).performClick();
        TestServer.waitFor(() -> serverComments(113).get(0).getLikeCount() == 1);
        assertTrue(serverComments(113).get(0).getLike());
        row(activity, "mine").findViewById(R.id.btnLike).performClick();
        TestServer.waitFor(() -> serverComments(113).get(0).getLikeCount() == 0);

        // The long press's menu, answered with its delete item.
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The holder is asked to handle the menu item directly, skipping the long press; the
        // inflated PopupMenu only supplies a real MenuItem with the actionDelete id.
        CommentViewHolder holder = (CommentViewHolder) list.getChildViewHolder(row(activity, "mine"));
        PopupMenu menu = new PopupMenu(activity, list);
        menu.inflate(R.menu.item_comment);
        holder.onMenuItemClick(menu.getMenu().findItem(R.id.actionDelete));
        // Deletion is checked on both sides: first the server list empties, then the adapter drops
        // the row.
        TestServer.waitFor(() -> serverComments(113).isEmpty());
        TestServer.waitFor(() -> comments(activity) == 0);
    }

    @Test
    public void aRefreshThatFailsKeepsTheCommentsAndOffersARetry() throws ReflectiveOperationException {
        logIn("commenter4");
        AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getComment2().add(new CommentCreateVm(114, "kept", 0L), UserSession.INSTANCE.getToken()).execute());
        CommentActivity activity = open(114);
        TestServer.waitFor(() -> comments(activity) == 1);
        // A load of older comments is still running, so the refresh gets no comments.
        java.lang.reflect.Field loading = CommentRepository.class.getDeclaredField("loading");
        loading.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) loading.get(null)).set(true);
        try {
            ((CommentFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
            TestServer.waitFor(() -> activity.getString(R.string.refresh_fail).equals(TestServer.snackbar(activity)));
        } finally {
            ((java.util.concurrent.atomic.AtomicBoolean) loading.get(null)).set(false);
        }
        // The failed refresh left the one loaded comment in place.
        assertEquals(1, comments(activity));
    }
}
