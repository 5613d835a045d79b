/*
 * Forwards a DataResult2 of ArticleSequenceResult to its fragment through the same lifecycle guard
 * as ArticleRefreshHandler, but with a different set of follow-up calls. On a live fragment it
 * calls dispatchInitialResult, then stopRefreshingFor, then runScheduledStopRefresh. If the
 * fragment is detached, has no activity, or that activity is destroyed, it returns without
 * touching the fragment.
 */
package com.sellara.polly.ui.article;

import android.app.Activity;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.x.DataResult2;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ArticleReloadHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke(Object p1) {
        this.handleResult((DataResult2) p1);
        return Unit.INSTANCE;
    }

    public final void handleResult(@NotNull DataResult2<ArticleSequenceResult> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (this.fragment.isDetached() || this.fragment.getActivity() == null) {
            return;
        }

        Activity hostActivity = this.fragment.getActivity();
        Activity activity = hostActivity;
        if (hostActivity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        if (activity.isDestroyed()) {
            return;
        }

        // Here the result is dispatched first, and only after that are both refresh-stopping calls
        // made, with runScheduledStopRefresh last.
        ArticleBaseFragment.dispatchInitialResult(this.fragment, it);
        ArticleBaseFragment.stopRefreshingFor(this.fragment);
        ArticleBaseFragment.runScheduledStopRefresh(this.fragment);
    }

    ArticleReloadHandler(ArticleBaseFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
