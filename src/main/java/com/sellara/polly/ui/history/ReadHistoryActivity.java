/*
 * Starts the read history screen: createFragment supplies the history fragment, and newIntent
 * builds the intent that opens it.
 */
package com.sellara.polly.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.SingleFragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hosts the read history.
 */
public final class ReadHistoryActivity extends SingleFragmentActivity {
    @Override
    public @NotNull
    Fragment createFragment() {
        return HistoryFragment.Companion.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the layout uses it. This screen takes getThemeStyle, unlike
        // the favorites screen, and night mode keeps the declared theme.
        if (!Settings.INSTANCE.getNightMode()) {
            setTheme(Settings.INSTANCE.getThemeStyle());
        }
        super.onCreate(savedInstanceState);
    }

    @NotNull
    public static Intent newIntent(@NotNull Context context) {
        return new Intent(context, ReadHistoryActivity.class);
    }
}
