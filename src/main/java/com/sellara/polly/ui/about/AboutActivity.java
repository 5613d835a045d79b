/*
 * Shows the about screen. The theme is chosen from Settings, the layout is inflated, and the app's
 * version name from the package manager is filled into the version text.
 */
package com.sellara.polly.ui.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tells the app's name and version.
 */
public final class AboutActivity extends AppCompatActivity {
    /**
     * Holds the launcher used by newIntent to build the Intent that starts this screen.
     */
    public static final AboutLauncher Companion = new AboutLauncher();

    @NotNull
    public static Intent newIntent(@NotNull Context context) {
        return Companion.createIntent(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the views inflate
        // with it. In night mode the manifest theme stays.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version becomes an empty string, so the
            // text shows the format with nothing filled in.
            version = "";
        }
        ((TextView) findViewById(R.id.version)).setText(getString(R.string.version, version));
    }

    public static final class AboutLauncher {
        private AboutLauncher() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            return new Intent(context, AboutActivity.class);
        }
    }
}
