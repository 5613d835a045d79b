/*
 * Exercises the home screen, MainActivity, under Robolectric. It covers the first start with its
 * intro and default feed tiles, unread counts computed on a pull, the clear-counts action and tile
 * and drawer navigation. It also covers night mode, cache clearing, subscription sync after login,
 * and settings events posted over EventBus. launch starts the screen through the manifest's
 * launcher intent. launchWithFeed1 first stores feed 1 read up to article 110 and marks first boot
 * done, so most tests start from the same grid. Navigation is checked by reading the next started
 * intent from the activity's shadow.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellara.polly.entity.FeedLastArticle;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.intro.IntroActivity;
import com.sellara.polly.ui.main.MainActivity;

import java.util.Arrays;

import com.google.android.material.navigation.NavigationView;
import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.dto.event.ColChangedEvent;
import com.sellara.polly.dto.event.Event;
import com.sellara.polly.dto.event.IconSwitchEvent;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.ui.about.AboutActivity;
import com.sellara.polly.ui.article.ArticleActivity;
import com.sellara.polly.ui.article.all.ReadAllActivity;
import com.sellara.polly.ui.explore.ExploreActivity;
import com.sellara.polly.ui.favorite.FavoriteActivity;
import com.sellara.polly.ui.history.ReadHistoryActivity;
import com.sellara.polly.ui.login.account.AccountActivity;
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;
import com.sellara.polly.ui.message.MessageActivity;
import com.sellara.polly.ui.resort.ResortActivity;
import com.sellara.polly.ui.settings.SettingsActivity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.preference.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static {
        // Reading the field forces TestServer's class initialization before any test here runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        // Runs before every test; firstStart relies on it so that the first-boot flag is still
        // set.
        TestServer.freshSharedState();
    }

    /** The launcher intent, as Android builds it from the manifest. */
    static ActivityController<MainActivity> launch() {
        // Resolving the launcher intent through the package manager checks the manifest wiring: it
        // must target MainActivity before it is used.
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static String tile(RecyclerView grid, int position, int id) {
        // Needs the holder at that adapter position to be laid out; otherwise
        // findViewHolderForAdapterPosition returns null and this throws.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static SwipeRefreshLayout.OnRefreshListener pullListener(SwipeRefreshLayout refresher) {
        try {
            // SwipeRefreshLayout exposes no getter for its listener, so the private mListener
            // field is read in order to invoke the callback a pull would; a missing field fails
            // the test with AssertionError.
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) field.get(refresher);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Marks feed 1 as last read at article 110, then pulls the grid as the user does. */
    static SwipeRefreshLayout readFeed1To110AndPull(MainActivity activity) {
        AppStartTest.onExecutor(() -> {
            // Writes a last-read marker of article 110 for feed 1, replacing any earlier one, so
            // the pull counts feed 1's articles newer than 110.
            App.Companion.getDatabase().getFeedLastArticleDao().insertAll(Arrays.asList(new FeedLastArticle(1, 110)));
            return null;
        });
        SwipeRefreshLayout refresher = activity.findViewById(R.id.refresher);
        // The spinner is set first, as a real pull does, so callers can treat the spinner stopping
        // as the sign that the refresh finished.
        refresher.setRefreshing(true);
        pullListener(refresher).onRefresh();
        return refresher;
    }

    @Test
    public void firstStartShowsTheIntroOnceAndTheDefaultFeedsWithTheirCounts() {
        MainActivity activity = launch().get();
        // The first start launches the intro and clears the first-boot flag, so later starts skip
        // it.
        assertEquals(IntroActivity.class.getName(), startedClass(activity));
        assertFalse(Settings.INSTANCE.isFirstTimeBoot());

        RecyclerView grid = activity.findViewById(R.id.grid);
        // The read-all tile, then the server's default feeds 1 and 3.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals("阅读全部", tile(grid, 0, R.id.title));
        assertEquals("Tech Daily", tile(grid, 1, R.id.title));
        assertEquals("Kitchen Notes", tile(grid, 2, R.id.title));

        // Feed 1 was last read at article 110: a pull counts the four newer ones.
        SwipeRefreshLayout refresher = readFeed1To110AndPull(activity);
        // Both conditions are required: the badge is showing and the refresher has stopped, so the
        // count read next is final.
        TestServer.waitFor(() -> grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textUpdateCount).getVisibility() == View.VISIBLE
                && !refresher.isRefreshing());
        // The newest article of feed 1 is 114, so articles 111 to 114 make the 4.
        assertEquals("4", tile(grid, 1, R.id.textUpdateCount));

        // The next start opens no intro.
        assertNull(Shadows.shadowOf(launch().get()).getNextStartedActivity());
    }

    /** Starts with feed 1 stored locally, read up to article 110, and no intro. */
    static ActivityController<MainActivity> launchWithFeed1() {
        // Clearing first boot before launch keeps the intro from being the next started activity.
        Settings.INSTANCE.setFirstTimeBoot(false);
        AppStartTest.onExecutor(() -> {
            App.Companion.getDatabase().getFeedDao().insertAll(Arrays.asList(new Feed(1, null, null, null, null, "Tech Daily", "", 0, 0)));
            App.Companion.getDatabase().getFeedLastArticleDao().insertAll(Arrays.asList(new FeedLastArticle(1, 110)));
            return null;
        });
        return launch();
    }

    static String startedClass(android.app.Activity activity) {
        // Consumes the next recorded intent, so successive calls see successive starts; it throws
        // if nothing was started.
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void clearingTheCountsSendsBackTheNewestArticles() {
        // commit() writes synchronously, so the flag is stored before the activity launches and
        // the clear action shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("show_clear_update_count", true).commit();
        MainActivity activity = launchWithFeed1().get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        TestServer.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null && "4".equals(tile(grid, 1, R.id.textUpdateCount)));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.actionClearUpdateCount).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.actionClearUpdateCount, 0);
        // The badge hides at once, while the snackbar and the database update arrive
        // asynchronously.
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textUpdateCount).getVisibility());
        TestServer.waitFor(() -> TestServer.snackbar(activity) != null);
        assertEquals(activity.getString(R.string.update_count_cleared), TestServer.snackbar(activity));
        // Clearing moves feed 1's last-read marker to its newest article, 114, so a count taken
        // then would be 0.
        TestServer.waitFor(() -> AppStartTest.onExecutor(() -> App.Companion.getDatabase().getFeedLastArticleDao().getAllFeedLastArticles())
                .equals(Arrays.asList(new FeedLastArticle(1, 114))));

        // The same count again, after the badge was hidden, shows it again.
        SwipeRefreshLayout refresher = readFeed1To110AndPull(activity);
        TestServer.waitFor(() -> !refresher.isRefreshing());
        // Resetting the marker to 110 gives 4 again, and the badge must become visible even though
        // the clear hid it.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textUpdateCount).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensAndALongPressOpensManageSubscriptions() {
        // show_explore adds the explore tile, which appears at position 2 after read-all and feed
        // 1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("show_explore", true).commit();
        MainActivity activity = launchWithFeed1().get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        TestServer.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Drops intents recorded during start-up so that startedClass reads only the clicks below.
        Shadows.shadowOf(activity).clearNextStartedActivities();

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ReadAllActivity.class.getName(), startedClass(activity));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent feed = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), feed.getComponent().getClassName());
        // The feed tile passes the Feed as a serializable extra named feed, here with id 1.
        assertEquals(1, ((Feed) feed.getSerializableExtra("feed")).getId());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(ExploreActivity.class.getName(), startedClass(activity));
        // performLongClick returns true only when a listener consumed the press; here that
        // listener opens ResortActivity.
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        assertEquals(ResortActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackClosesTheDrawer() {
        MainActivity activity = launchWithFeed1().get();
        Shadows.shadowOf(activity).clearNextStartedActivities();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // ids and screens are parallel arrays: the drawer item at index i must start screens[i].
        int[] ids = {R.id.actionReadAll, R.id.actionExplore, R.id.actionFavorite, R.id.actionHistory, R.id.actionMessage,
                R.id.actionReorganize, R.id.actionSettings, R.id.actionAbout};
        Class<?>[] screens = {ReadAllActivity.class, ExploreActivity.class, FavoriteActivity.class, ReadHistoryActivity.class,
                MessageActivity.class, ResortActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            nav.getMenu().performIdentifierAction(ids[i], 0);
            assertEquals(screens[i].getName(), startedClass(activity));
        }
        // Logged out, the header opens the password login screen; the sync test checks that logged
        // in it opens AccountActivity.
        nav.getHeaderView(0).performClick();
        assertEquals(PwdLoginActivity.class.getName(), startedClass(activity));
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionExplore, 0);
        assertEquals(ExploreActivity.class.getName(), startedClass(activity));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so it is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer slides shut as it is drawn.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        TestServer.waitFor(() -> {
            activity.getWindow().getDecorView().draw(canvas);
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // The first back only closes the drawer; the activity keeps running.
        assertFalse(activity.isFinishing());
        // With back_to_home the task moves back and the screen stays; without it back finishes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("back_to_home", true).commit();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("back_to_home", false).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNightModeSwitchSavesTheModeAndRecreatesTheScreen() {
        ActivityController<MainActivity> controller = launchWithFeed1();
        MainActivity activity = controller.get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The toggle saves night mode in Settings and sets the process-wide AppCompat mode; the
        // controller then holds a recreated instance.
        nav.getMenu().performIdentifierAction(R.id.actionNightMode, 0);
        assertTrue(Settings.INSTANCE.getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        TestServer.waitFor(() -> controller.get() != activity);
        // The default night mode is static and outlives this test, so it is set back to
        // MODE_NIGHT_NO for later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void clearCacheFromTheDrawerConfirms() {
        MainActivity activity = launchWithFeed1().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.actionClearCache, 0);
        // Waits for any snackbar, then requires the cache_clean_success text.
        TestServer.waitFor(() -> TestServer.snackbar(activity) != null);
        assertEquals(activity.getString(R.string.cache_clean_success), TestServer.snackbar(activity));
    }

    @Test
    public void whenLoggedInTheHeaderShowsTheUserAndChangedServerSubscriptionsAreSynced() {
        // Registers with feeds 2 and 4, then subscribes feed 5 on the server only. After launch,
        // the grid holds read-all plus three feed tiles, and the last one is Photo Walks, so the
        // server's list reached the home screen.
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm("reader", "secret1", Arrays.asList(2, 4))));
        // Subscribed elsewhere: the server now has one more.
        AppStartTest.onExecutor(() -> ApiManager.INSTANCE.getSubscription2().subscribe(5, UserSession.INSTANCE.getToken()).execute());
        Settings.INSTANCE.setFirstTimeBoot(false);
        // The ping counter is read before launch, so the later wait is satisfied only by a ping
        // from this start.
        int pings = TestServer.server.pings;
        MainActivity activity = launch().get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Photo Walks", tile(grid, 3, R.id.title));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The header's userName fills in asynchronously once user info arrives.
        TestServer.waitFor(() -> "reader".contentEquals(((TextView) nav.getHeaderView(0).findViewById(R.id.userName)).getText()));
        Shadows.shadowOf(activity).clearNextStartedActivities();
        nav.getHeaderView(0).performClick();
        assertEquals(AccountActivity.class.getName(), startedClass(activity));
        // The statistics ping, 1.5 s after the start.
        TestServer.waitFor(() -> TestServer.server.pings > pings);
    }

    @Test
    public void settingsEventsReachTheHomeScreen() {
        ActivityController<MainActivity> controller = launchWithFeed1();
        MainActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.grid);
        // Two tiles: read-all and the locally stored Tech Daily.
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // After these two events, read-all is gone, Tech Daily is first and a second tile follows.
        EventBus.getDefault().post(new IconSwitchEvent(-2, true));
        EventBus.getDefault().post(new IconSwitchEvent(-1, false));
        TestServer.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Tech Daily", tile(grid, 0, R.id.title));
        assertEquals("添加RSS源", tile(grid, 1, R.id.title));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.actionClearUpdateCount).isVisible());
        EventBus.getDefault().post(new Event("show_clear_update_count", true));
        // Checked without waiting, so the toolbar action updates while post() runs.
        assertTrue(toolbar.getMenu().findItem(R.id.actionClearUpdateCount).isVisible());

        EventBus.getDefault().post(new ColChangedEvent());
        // ColChangedEvent recreates the screen; the wait passes once the controller holds a new
        // instance.
        TestServer.waitFor(() -> controller.get() != activity);
    }
}
