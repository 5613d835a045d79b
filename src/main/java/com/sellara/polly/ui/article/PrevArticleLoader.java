/*
 * Loads older articles for the fragment's feed through fetchOldArticles, anchored on the id of the
 * fragment's current last article. The feed and the last article are both read at each invoke, so
 * repeated calls page further back as the list grows.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.ArticleRepository;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrevArticleLoader extends Lambda<DataResult2<ArticleSequenceResult>>
        implements Function0<DataResult2<ArticleSequenceResult>> {
    final ArticleSubscriptionFragment fragment;

    @Override
    @NotNull
    public final DataResult2<ArticleSequenceResult> invoke() {
        // Besides getFeed, this depends on getLastArticle, so the fragment must already hold an
        // article when it runs.
        return ArticleRepository.fetchOldArticles$default(this.fragment.getListMode(), ArticleSubscriptionFragment.getFeed(this.fragment).getId(), this.fragment.getLastArticle().getId(), 0, 4, null);
    }

    PrevArticleLoader(ArticleSubscriptionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
