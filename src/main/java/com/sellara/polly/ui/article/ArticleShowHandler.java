/*
 * Hands a DataResult2 of ArticleSequenceResult to dispatchRefreshResult on its fragment, acting as
 * a one-argument Kotlin function. It uses the same lifecycle guard as the other handlers: a
 * detached fragment, a missing activity or a destroyed activity makes it discard the result.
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

final class ArticleShowHandler extends Lambda<Unit> implements Function1<Object, Unit> {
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

        // Only the dispatch happens here, and neither stopRefreshingFor nor
        // runScheduledStopRefresh is called.
        ArticleBaseFragment.dispatchRefreshResult(this.fragment, it);
    }

    ArticleShowHandler(ArticleBaseFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
