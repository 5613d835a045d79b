/*
 * Fetches the articles newer than the one shown first, in the fragment's current list mode. The
 * mode and the anchor id are both read at each invoke, so the fragment must already hold a first
 * article whenever this runs.
 */
package com.sellara.polly.ui.article.all;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.ArticleRepository;

import org.jetbrains.annotations.NotNull;

final class FetchNewerArticles extends Lambda<DataResult2<ArticleSequenceResult>> implements Function0<DataResult2<ArticleSequenceResult>> {
  final ReadAllFragment fragment;

  @Override
  @NotNull
  public final DataResult2<ArticleSequenceResult> invoke() {
    // mask 2: the second argument takes its default value
    return ArticleRepository.fetchNewAll$default(this.fragment.getListMode(), this.fragment.getFirstArticle().getId(), 0, 2, null);
  }

  FetchNewerArticles(ReadAllFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
