/*
 * One-argument function for a click that opens ResortActivity. invoke casts the argument to View
 * and calls onResortClick, which builds the launcher intent from the fragment's context, starts
 * the activity and returns true.
 */
package com.sellara.polly.ui.subscription;

import android.content.Context;
import android.view.View;

import com.sellara.polly.ui.resort.ResortActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ResortClickHandler extends Lambda<Boolean> implements Function1<Object, Boolean> {
    final SubscriptionFragment fragment;

    ResortClickHandler(SubscriptionFragment subscriptionFragment) {
        super(1);
        this.fragment = subscriptionFragment;
    }

    public final boolean onResortClick(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        ResortActivity.ResortLauncher resortLauncher = ResortActivity.Companion;
        Context context = this.fragment.getContext();
        // A fragment with no context throws NullPointerException rather than returning false.
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            this.fragment.startActivity(resortLauncher.createIntent(context));
            return true;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public Boolean invoke(Object view) {
        // The result is boxed because Function1 returns an object.
        return Boolean.valueOf(onResortClick((View) view));
    }
}
