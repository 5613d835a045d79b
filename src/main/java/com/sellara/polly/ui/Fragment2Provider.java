/*
 * No-argument Kotlin lambda used as the lazy initializer of SingleFragment2Activity's fragment.
 * invoke calls back into the activity's createFragment, so the subclass factory runs only when the
 * fragment is first read.
 */
package com.sellara.polly.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class Fragment2Provider extends Lambda<Fragment> implements Function0<Fragment> {
    final SingleFragment2Activity activity;


    @Override
    @NotNull
    public final Fragment invoke() {
        return this.activity.createFragment();
    }

    Fragment2Provider(SingleFragment2Activity singleFragment2Activity) {
        super(0);
        this.activity = singleFragment2Activity;
    }
}
