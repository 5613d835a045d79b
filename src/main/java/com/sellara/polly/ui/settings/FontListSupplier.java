/*
 * A zero-argument Kotlin function that returns SettingsFragment.getFontFiles for the fragment on
 * each call. Its result type is the list type that FontListConsumer accepts.
 */
package com.sellara.polly.ui.settings;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FontListSupplier extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
    final SettingsFragment fragment;

    FontListSupplier(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    @NotNull
    public final ArrayList<String> invoke() {
        return SettingsFragment.getFontFiles(fragment);
    }
}
