/*
 * Hosts the account screen as a single-fragment activity whose fragment is a new AccountFragment.
 * Before the base onCreate runs, it applies the user's theme unless night mode is on.
 * Companion.createIntent builds an explicit intent for this activity.
 */
package com.sellara.polly.ui.login.account;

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

public final class AccountActivity extends SingleFragmentActivity {
    @Override
    public @NotNull
    Fragment createFragment() {
        return AccountFragment.Companion.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that views inflated afterwards pick it
        // up. In night mode the activity's existing theme is left in place.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
    }

    public static final class Companion {
        private Companion() {
        }

        public final @NotNull
        Intent createIntent(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, AccountActivity.class);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
