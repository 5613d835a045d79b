/*
 * Forwards a DataResult2 of ArticleSequenceResult to its ArticleBaseFragment, acting as a
 * one-argument Kotlin function. It does so only while the fragment is attached and its host
 * activity exists and is not destroyed. When those checks pass it calls stopRefreshingFor and then
 * dispatchPageResult on the fragment.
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

final class ArticleRefreshHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke(Object p1) {
        // The unchecked cast means an argument of another type fails with ClassCastException
        // before any fragment check runs.
        this.handleResult((DataResult2) p1);
        return Unit.INSTANCE;
    }

    public final void handleResult(@NotNull DataResult2<ArticleSequenceResult> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A result that arrives after the fragment has left its activity is dropped silently, so
        // no UI call reaches a detached fragment.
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

        // The refresh state is stopped before the result is dispatched, which is the reverse of
        // the order in ArticleReloadHandler.
        ArticleBaseFragment.stopRefreshingFor(this.fragment);
        ArticleBaseFragment.dispatchPageResult(this.fragment, it);
    }

    ArticleRefreshHandler(ArticleBaseFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
