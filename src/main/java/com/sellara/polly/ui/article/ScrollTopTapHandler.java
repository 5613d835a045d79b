/*
 * Click callback whose only effect is calling the fragment's reloadList; the clicked view is only
 * null-checked. ScrollTopClickHandler behaves the same way.
 */
package com.sellara.polly.ui.article;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ScrollTopTapHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke(Object it) {
        onViewClick((View) it);
        return Unit.INSTANCE;
    }

    public final void onViewClick(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.fragment.reloadList();
    }

    ScrollTopTapHandler(ArticleBaseFragment articleBaseFragment) {
        super(1);
        this.fragment = articleBaseFragment;
    }
}
