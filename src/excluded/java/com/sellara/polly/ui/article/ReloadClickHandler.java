package com.sellara.polly.ui.article;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ReloadClickHandler extends Lambda implements Function1 {
    final ArticleBaseFragment fragment;

    @Override
    public Object invoke(Object view) {
        onViewClick((View) view);
        return Unit.INSTANCE;
    }

    /**
     * The clicked view is not used; any click reloads the first page.
     */
    public final void onViewClick(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        ArticleBaseFragment.triggerLoadFirstPage(this.fragment);
    }

    ReloadClickHandler(ArticleBaseFragment articleBaseFragment) {
        super(1);
        this.fragment = articleBaseFragment;
    }
}
