/*
 * Hosts a single SubjectFragment: the base activity gets the fragment to show from createFragment,
 * and onCreate applies the theme style from Settings before the base setup runs, but only when
 * night mode is off.
 */
package com.sellara.polly.ui.explore.subject;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubjectActivity extends SingleFragmentActivity {

    @Override
    @NotNull
    public Fragment createFragment() {
        return SubjectFragment.factory.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // setTheme has to run before super.onCreate so the style is in place before any views are
        // built; in night mode no theme is set here at all.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(bundle);
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
