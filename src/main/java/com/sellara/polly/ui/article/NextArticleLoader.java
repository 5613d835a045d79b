/*
 * Loads new articles for the fragment's feed, anchored on the id of the fragment's current first
 * article. Both the feed and the first article are read at each invoke, so the anchor follows the
 * list as it changes.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.ArticleRepository;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NextArticleLoader extends Lambda<DataResult2<ArticleSequenceResult>>
        implements Function0<DataResult2<ArticleSequenceResult>> {
    final ArticleSubscriptionFragment fragment;

    @Override
    @NotNull
    public final DataResult2<ArticleSequenceResult> invoke() {
        // Besides getFeed, this depends on getFirstArticle, so the fragment must already hold an
        // article when it runs.
        return ArticleRepository.fetchNewArticles$default(this.fragment.getListMode(), ArticleSubscriptionFragment.getFeed(this.fragment).getId(), this.fragment.getFirstArticle().getId(), 0, 4, null);
    }

    NextArticleLoader(ArticleSubscriptionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
