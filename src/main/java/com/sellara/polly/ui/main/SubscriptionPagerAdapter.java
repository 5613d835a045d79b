/*
 * Feeds the main activity's pager from a fixed array of subscription fragments. The page count is
 * the array length and page n is fragments[n], so the order of the array is the order of the
 * pages, and an index outside the array throws.
 */
package com.sellara.polly.ui.main;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellara.polly.ui.subscription.SubscriptionFragment;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;
    final SubscriptionFragment[] fragments;

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    @NotNull
    public SubscriptionFragment getItem(int index) {
        return fragments[index];
    }

    SubscriptionPagerAdapter(
        MainActivity activity,
        SubscriptionFragment[] fragments,
        FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments = fragments;
    }
}
