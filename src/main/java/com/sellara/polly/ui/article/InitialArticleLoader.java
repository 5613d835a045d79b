/*
 * Loads new articles for the fragment's feed as a zero-argument Kotlin function, using the
 * ArticleRepository returned by getListMode. Only the feed id is taken from fragment state, and it
 * is read again on every invoke.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.ArticleRepository;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitialArticleLoader extends Lambda<DataResult2<ArticleSequenceResult>>
        implements Function0<DataResult2<ArticleSequenceResult>> {
    final ArticleSubscriptionFragment fragment;

    @Override
    @NotNull
    public final DataResult2<ArticleSequenceResult> invoke() {
        // getFeed throws if the fragment has no feed yet, so this must not be invoked before
        // isReady succeeds.
        return ArticleRepository.fetchNewArticles$default(this.fragment.getListMode(), ArticleSubscriptionFragment.getFeed(this.fragment).getId(), 0L, 0, 6, null);
    }

    InitialArticleLoader(ArticleSubscriptionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
