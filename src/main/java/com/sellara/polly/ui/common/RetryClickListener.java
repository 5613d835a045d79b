/*
 * Runs the footer's retry callback with the clicked view, if one exists, and then switches the
 * footer to its loading spinner.
 */
package com.sellara.polly.ui.common;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import kotlin.Unit;

final class RetryClickListener implements View.OnClickListener {
    final LoadMoreViewHolder owner;

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function1 onRetry = LoadMoreViewHolder.getOnRetry(this.owner);
        if (onRetry != null) {
            Intrinsics.checkExpressionValueIsNotNull(view, "it");
            Unit result = (Unit) onRetry.invoke(view);
        }
        // Runs even when there is no callback, so the spinner appears after any tap on the button.
        this.owner.showLoading();
    }

    RetryClickListener(LoadMoreViewHolder loadMoreViewHolder) {
        this.owner = loadMoreViewHolder;
    }
}
