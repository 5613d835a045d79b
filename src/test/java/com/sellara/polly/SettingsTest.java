/*
 * Tests the settings screen's preferences and the events they post. Before each test the shared
 * state is reset, this object subscribes to the new default EventBus, and the settings fragment is
 * found. After each test it unsubscribes. ThemeChangedEvent and ColChangedEvent posts collect in
 * events. choose copies what a list dialog does with a pick, and the tests check Settings values,
 * summaries, the cache snackbar, both update-check answers against the server's version field, and
 * the about intent.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.sellara.polly.dto.event.ColChangedEvent;
import com.sellara.polly.dto.event.ThemeChangedEvent;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.about.AboutActivity;
import com.sellara.polly.ui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static {
        TestServer.server.getClass();
    }

    /**
     * Subscriber methods append events here in the order they are delivered.
     */
    public final List<Object> events = new ArrayList<>();
    private SettingsActivity activity;
    private PreferenceFragmentCompat fragment;

    @Subscribe
    public void onTheme(ThemeChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onColumns(ColChangedEvent event) {
        events.add(event);
    }

    @Before
    public void open() {
        // This must run before register, because the reset clears the default EventBus and this
        // object has to subscribe to the fresh instance.
        TestServer.freshSharedState();
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment is hosted in fl_container.
        fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /** What the list dialog does with the user's choice. */
    private void choose(String key, String value) {
        ListPreference preference = (ListPreference) fragment.findPreference(key);
        // The value is stored only if the change listener accepts it, as the real dialog does; a
        // refusal leaves the stored value unchanged.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    @Test
    public void themeColumnsAndTextSizeReachSettingsAndPostTheirEvents() {
        choose("theme", "blue");
        choose("col", "3");
        choose("list_text_size", "4");
        // Three choices are made but only two events are awaited: the text size posts neither of
        // the subscribed types.
        TestServer.waitFor(() -> events.size() == 2);
        assertEquals(R.style.AppTheme_Blue, Settings.INSTANCE.getThemeStyle());
        assertEquals(3, Settings.INSTANCE.getColumn());
        // The value 4 should show the large string as the text size summary.
        assertEquals(activity.getString(R.string.large), fragment.findPreference("list_text_size").getSummary().toString());
    }

    @Test
    public void clearCacheShowsItsMessage() {
        fragment.findPreference("clear_cache").performClick();
        TestServer.waitFor(() -> activity.getString(R.string.cache_clean_success).equals(TestServer.snackbar(activity)));
    }

    @Test
    public void updateCheckTellsBothAnswers() {
        Preference check = fragment.findPreference("check_update");
        // The server instance is shared by the whole run, so its version field is set before each
        // click.
        TestServer.server.version = 1.2f;
        check.performClick();
        TestServer.waitFor(() -> "当前已是最新版本".equals(String.valueOf(check.getSummary())));
        TestServer.server.version = 7.0f;
        check.performClick();
        // A higher version than the app's gives a summary that starts with the new-version text
        // and includes the number.
        TestServer.waitFor(() -> String.valueOf(check.getSummary()).startsWith("有新版本(7.0)"));
        // Restored so that later tests see the version the other tests expect.
        TestServer.server.version = 1.2f;
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        fragment.findPreference("about").performClick();
        // The click's intent is recorded by Robolectric, not launched.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }
}
