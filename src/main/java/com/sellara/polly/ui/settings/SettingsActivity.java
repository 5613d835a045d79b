/*
 * Hosts a SettingsFragment as its single fragment and applies the stored theme style before the
 * activity is created.
 */
package com.sellara.polly.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsActivity extends SingleFragmentActivity {

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            return new Intent(context, SettingsActivity.class);
        }
    }
    public SettingsActivity()
    {
        super();
    }

    @Override
    @NotNull
    public Fragment createFragment() {
        return new SettingsFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds any views. In night mode the stored
        // theme style is not applied.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }

        super.onCreate(savedInstanceState);
    }

    public static final Companion Companion = new Companion();

    /**
     * A static shortcut to Companion.createIntent that builds an explicit Intent for this activity
     * from any Context.
     */
    @NotNull
    public static Intent newIntent(@NotNull Context context) {
        return Companion.createIntent(context);
    }
}
