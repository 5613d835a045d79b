/*
 * Opens the about screen when the stored preference is clicked: it takes that preference's
 * context, asks the AboutActivity launcher for an intent built from that same context, and starts
 * the activity.
 */
package com.sellara.polly.ui.settings;

import android.content.Context;

import androidx.preference.Preference;

import com.sellara.polly.ui.about.AboutActivity;

import kotlin.jvm.internal.Intrinsics;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
    final Preference preference;

    AboutClickListener(Preference preference) {
        this.preference = preference;
    }

    /**
     * The clicked preference passed in is ignored and the stored one supplies the context;
     * returning true marks the click as handled.
     */
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intrinsics.checkExpressionValueIsNotNull(this.preference, "about");
        Context context = this.preference.getContext();
        AboutActivity.AboutLauncher aboutLauncher = AboutActivity.Companion;
        Intrinsics.checkExpressionValueIsNotNull(this.preference, "about");
        Context aboutContext = this.preference.getContext();
        Intrinsics.checkExpressionValueIsNotNull(aboutContext, "about.context");
        context.startActivity(aboutLauncher.createIntent(aboutContext));
        return true;
    }
}
