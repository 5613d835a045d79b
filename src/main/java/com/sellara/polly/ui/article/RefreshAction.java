/*
 * No-argument callback that asks the fragment to refresh through triggerRefresh, the same path
 * that RefreshListener takes for the swipe gesture.
 */
package com.sellara.polly.ui.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke() {
        refreshArticles();
        return Unit.INSTANCE;
    }

    public final void refreshArticles() {
        ArticleBaseFragment.triggerRefresh(this.fragment);
    }

    RefreshAction(ArticleBaseFragment articleBaseFragment) {
        super(0);
        this.fragment = articleBaseFragment;
    }
}
