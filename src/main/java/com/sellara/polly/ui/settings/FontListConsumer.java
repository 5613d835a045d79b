/*
 * A one-argument Kotlin function that takes a list of font names and stores it, with a default
 * entry in front, as the fragment's font names. Nothing is stored if the fragment is detached or
 * its activity is missing or destroyed.
 */
package com.sellara.polly.ui.settings;

import android.app.Activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FontListConsumer extends Lambda<Unit> implements Function1<ArrayList<String>, Unit> {
    final SettingsFragment fragment;

    FontListConsumer(SettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void applyFonts(@NotNull ArrayList<String> it) {
        if (!fragment.isDetached() && fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            if (!activity.isDestroyed()) {
                // The built-in font is always offered first.
                it.add(0, "default");
                SettingsFragment settingsFragment = fragment;
                // The entry is added to the passed list in place before copying, so the caller's
                // list changes too. For example, [a, b] becomes the array [default, a, b].
                SettingsFragment.setFontNames(settingsFragment, it.toArray(new String[it.size()]));
            }
        }
    }

    @Override
    public Unit invoke(ArrayList<String> fonts) {
        // Bridges the Function1 call to applyFonts. The returned Unit carries no result.
        this.applyFonts((ArrayList) fonts);
        return Unit.INSTANCE;
    }
}
