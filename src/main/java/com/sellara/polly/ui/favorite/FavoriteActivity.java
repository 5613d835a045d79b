/*
 * Starts the favorites screen as a single-fragment activity and supplies the intent that opens it.
 */
package com.sellara.polly.ui.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the favorites; the fragment brings its own toolbar.
 */
public final class FavoriteActivity extends SingleFragmentActivity {
    @Override
    public @NotNull
    Fragment createFragment() {
        return FavoriteFragment.Companion.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the views are built with it; in night
        // mode the activity keeps its declared theme.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeNoActionBar());
        }
        super.onCreate(savedInstanceState);
    }

    @NotNull
    public static Intent newIntent(@NotNull Context context) {
        return Companion.createIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final @NotNull
        Intent createIntent(@NotNull Context context) {
            // Fails at once with an exception naming context when the context is null.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, FavoriteActivity.class);
        }

        /**
         * Lets the static field below build the one Companion through the private constructor; the
         * marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
