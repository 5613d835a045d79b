/*
 * No-argument Kotlin lambda used as the lazy initializer of SingleFragmentActivity's fragment.
 * invoke defers to the activity's createFragment, so the subclass factory runs only on first
 * access.
 */
package com.sellara.polly.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final SingleFragmentActivity activity;

    @Override
    @NotNull
    public final Fragment invoke() {
        return this.activity.createFragment();
    }

    FragmentProvider(SingleFragmentActivity singleFragmentActivity) {
        super(0);
        this.activity = singleFragmentActivity;
    }
}
