/*
 * Supplies the first page of the all-articles list. Each invoke asks the repository for new
 * articles in the fragment's list mode as it is at call time, with no anchor article, so a mode
 * change affects the next load.
 */
package com.sellara.polly.ui.article.all;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.ArticleRepository;

import org.jetbrains.annotations.NotNull;

final class FetchAllArticles extends Lambda<DataResult2<ArticleSequenceResult>> implements Function0<DataResult2<ArticleSequenceResult>> {
  final ReadAllFragment fragment;

  @Override
  @NotNull
  public final DataResult2<ArticleSequenceResult> invoke() {
    // mask 3: both arguments take their default values
    return ArticleRepository.fetchNewAll$default(this.fragment.getListMode(), 0, 0, 3, null);
  }

  FetchAllArticles(ReadAllFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
