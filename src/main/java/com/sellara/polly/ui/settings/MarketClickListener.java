/*
 * Stateless shared click handler that opens the app store page for the package id
 * com.sellara.polly and reports the click as handled.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

import com.sellara.polly.tasks.MarketLauncher;

final class MarketClickListener implements Preference.OnPreferenceClickListener {
    public static final MarketClickListener INSTANCE = new MarketClickListener();

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        MarketLauncher.openMarket("com.sellara.polly", "");
        return true;
    }
}
