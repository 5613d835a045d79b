/*
 * Hosts the recent-comments screen, with a fresh RecentCommentFragment supplied through
 * createFragment when the parent activity asks for it. onCreate sets the app-wide theme first,
 * then lets the parent build the UI. Callers open the screen through the static launcher's
 * newIntent.
 */
package com.sellara.polly.ui.recent_comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.ui.SingleFragment2Activity;
import com.sellara.polly.util.AppThemeSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecentCommentActivity extends SingleFragment2Activity {
    /**
     * Single shared launcher; null is passed because the marker parameter is unused.
     */
    public static final RecentCommentLauncher launcher = new RecentCommentLauncher(null);

    @Override
    @NotNull
    public Fragment createFragment() {
        return RecentCommentFragment.Companion.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate, or the parent's views would be created with the manifest
        // theme instead of the user's choice.
        this.setTheme(AppThemeSettings.Companion.getThemeResId());
        super.onCreate(savedInstanceState);
    }

    public static final class RecentCommentLauncher {
        @NotNull
        public final Intent newIntent(@NotNull Context context) {
            // Fails fast on a null context.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, RecentCommentActivity.class);
        }

        private RecentCommentLauncher() {
        }

        /**
         * The marker is ignored; this only forwards to the private constructor.
         */
        public RecentCommentLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
