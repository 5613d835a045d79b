/*
 * Hosts the read-later article screen. The parent activity asks createFragment for a new
 * ReadLaterArticleFragment, and onCreate applies the app's selected theme before the parent builds
 * the UI. Callers get the Intent that opens this screen from the shared static launcher.
 */
package com.sellara.polly.ui.read_later_article;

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

public final class ReadLaterArticleActivity extends SingleFragment2Activity {
    /**
     * One launcher instance is shared by all callers; its marker argument is ignored, so null is
     * passed.
     */
    public static final ReadLaterArticleLauncher launcher = new ReadLaterArticleLauncher(null);

    @Override
    @NotNull
    public Fragment createFragment() {
        return ReadLaterArticleFragment.Companion.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views created during the parent's
        // setup pick it up.
        this.setTheme(AppThemeSettings.Companion.getThemeResId());
        super.onCreate(savedInstanceState);
    }

    public static final class ReadLaterArticleLauncher {
        @NotNull
        public final Intent newIntent(@NotNull Context context) {
            // Throws if context is null, before an explicit Intent targeting this activity is
            // built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, ReadLaterArticleActivity.class);
        }

        private ReadLaterArticleLauncher() {
        }

        /**
         * Delegates straight to the private constructor; the marker value is never read.
         */
        public ReadLaterArticleLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
