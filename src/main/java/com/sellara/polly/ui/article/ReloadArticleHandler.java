/*
 * One-argument callback that receives an Article but does not use it; it reloads the fragment's
 * first page through triggerLoadFirstPage.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.entity.Article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ReloadArticleHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke(Object it) {
        onArticleSelected((Article) it);
        return Unit.INSTANCE;
    }

    /**
     * The article is only null-checked, so every article leads to the same first-page load.
     */
    public final void onArticleSelected(@NotNull Article it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ArticleBaseFragment.triggerLoadFirstPage(this.fragment);
    }

    ReloadArticleHandler(ArticleBaseFragment articleBaseFragment) {
        super(1);
        this.fragment = articleBaseFragment;
    }
}
