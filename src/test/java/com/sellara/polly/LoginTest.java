/*
 * Drives the password login screen against the stub server. submit fills the name and password
 * fields, optionally clicks the register checkbox, and clicks login. The tests then run the main
 * looper through TestServer.waitFor until the activity finishes or a snackbar shows. One test
 * registers with a feed already in the local database, logs out and sees that table emptied, then
 * logs back in and expects a bearer token and that feed restored. The other expects a short
 * password and an unknown user to be refused with snackbar text.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static {
        // Reading the field forces TestServer's static initializer, which starts the server and
        // sets the polly.server property before any test here runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        // Runs before every test so that snackbars, event subscribers and DAOs left by earlier
        // tests in the same process do not leak into this one.
        TestServer.freshSharedState();
    }

    private PwdLoginActivity submit(String name, String password, boolean register) {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept text and clicks.
        PwdLoginActivity activity = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.txtUserName)).setText(name);
        ((TextView) activity.findViewById(R.id.txtPwd)).setText(password);
        if (register) {
            // The checkbox is clicked only for registration, so one helper serves both sign-up and
            // plain login.
            activity.findViewById(R.id.checkNewUserRegister).performClick();
        }
        activity.findViewById(R.id.btnLogin).performClick();
        // Returned so the caller can poll isFinishing or the snackbar, because the login result
        // arrives asynchronously.
        return activity;
    }

    @Test
    public void registerThenLogInKeepsTheTokenAndTheAccountsSubscriptions() {
        // The local subscription goes up with the registration.
        AppStartTest.onExecutor(() -> {
            // Feed 3 is written on the executor before registering, so the registration has a
            // local subscription to send up.
            App.Companion.getDatabase().getFeedDao().insertAll(Collections.singletonList(new Feed(3, null, null, null, null, "Kitchen Notes", "n", 0, 0)));
            return null;
        });
        PwdLoginActivity registering = submit("reader1", "secret1", true);
        // A finishing activity is the sign that registration succeeded.
        TestServer.waitFor(registering::isFinishing);
        assertTrue(UserSession.INSTANCE.isLoggedIn());

        // Logging out is expected to clear the local feeds, which the next two lines check.
        AccountLogout();
        List<Feed> none = AppStartTest.onExecutor(() -> App.Companion.getDatabase().getFeedDao().getAllFeeds());
        assertTrue(none.isEmpty());

        PwdLoginActivity login = submit("reader1", "secret1", false);
        TestServer.waitFor(login::isFinishing);
        // After the second login the session holds a token with the Bearer prefix.
        assertTrue(UserSession.INSTANCE.getToken().startsWith("Bearer "));
        List<Feed> feeds = AppStartTest.onExecutor(() -> App.Companion.getDatabase().getFeedDao().getAllFeeds());
        // Exactly one feed, id 3, comes back from the account, which shows the registration stored
        // the local subscription on the server.
        assertEquals(1, feeds.size());
        assertEquals(3, feeds.get(0).getId());
    }

    /**
     * Logs out on the executor, then checks that the session no longer reports a login.
     */
    private static void AccountLogout() {
        AppStartTest.onExecutor(() -> {
            com.sellara.polly.repo.AccountRepository.INSTANCE.logout();
            return null;
        });
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void aShortPasswordAndAWrongPasswordAreRefused() {
        PwdLoginActivity shortPassword = submit("reader2", "abc", true);
        // Waits for any snackbar and then compares its text, so a wrong message fails the
        // assertion instead of timing out.
        TestServer.waitFor(() -> TestServer.snackbar(shortPassword) != null);
        assertEquals(shortPassword.getString(R.string.pwd_need_6_chars), TestServer.snackbar(shortPassword));

        PwdLoginActivity unknown = submit("nobody", "secret1", false);
        // Waits for the server's refusal text. The activity must stay open, and the session must
        // stay logged out.
        TestServer.waitFor(() -> "用户名或密码错误".equals(TestServer.snackbar(unknown)));
        assertFalse(unknown.isFinishing());
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }
}
