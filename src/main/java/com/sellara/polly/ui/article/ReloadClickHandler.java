/*
 * Click callback that does not use the clicked view and reloads the fragment's first page through
 * triggerLoadFirstPage, the same action ReloadArticleHandler takes for an article.
 */
package com.sellara.polly.ui.article;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ReloadClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke(Object view) {
        onViewClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onViewClick(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        ArticleBaseFragment.triggerLoadFirstPage(this.fragment);
    }

    ReloadClickHandler(ArticleBaseFragment articleBaseFragment) {
        super(1);
        this.fragment = articleBaseFragment;
    }
}
