/*
 * Starts the subscription-managing screen as a single-fragment activity and supplies the intent
 * that opens it.
 */
package com.sellara.polly.ui.resort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the managing of subscriptions: reorder, save, delete.
 */
public final class ResortActivity extends SingleFragmentActivity {
    /**
     * The launcher is stored under the name Companion, so callers write
     * ResortActivity.Companion.createIntent just as for the other screens. Its private constructor
     * can still be called from this outer class.
     */
    public static final ResortLauncher Companion = new ResortLauncher();

    @NotNull
    public static Intent newIntent(@NotNull Context context) {
        return Companion.createIntent(context);
    }

    @Override
    public @NotNull
    Fragment createFragment() {
        return ResortFragment.factory.create();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the views use it; in night mode the declared theme stays.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
    }

    public static final class ResortLauncher {
        private ResortLauncher() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            return new Intent(context, ResortActivity.class);
        }
    }
}
