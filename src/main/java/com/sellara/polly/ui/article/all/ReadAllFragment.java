/*
 * Configures the shared article-list fragment to show all articles. The constructor builds three
 * loaders once, and the base class reaches them through the initial, prev and next loader getters.
 * Each loader holds this fragment and reads its list mode and its first or last article only when
 * invoked. isReady also turns on the options menu and colors the list with the theme's primary
 * color, and refreshData reloads the list.
 */
package com.sellara.polly.ui.article.all;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.R;
import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.article.ArticleBaseFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class ReadAllFragment extends ArticleBaseFragment {
  private HashMap _$_findViewCache;

  @NotNull
  private final Function0<DataResult2<ArticleSequenceResult>> olderArticlesLoader;
  @NotNull
  private final Function0<DataResult2<ArticleSequenceResult>> newerArticlesLoader;
  @NotNull
  private final Function0<DataResult2<ArticleSequenceResult>> allArticlesLoader;

  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  /**
   * The first page fetches new articles with no anchor id.
   */
  @Override
  @NotNull
  public Function0<DataResult2<ArticleSequenceResult>> getInitialLoader() {
    return this.allArticlesLoader;
  }

  /**
   * Loading more fetches the articles older than the current last article.
   */
  @Override
  @NotNull
  public Function0<DataResult2<ArticleSequenceResult>> getPrevLoader() {
    return this.olderArticlesLoader;
  }

  /**
   * Refresh fetches the articles newer than the current first article.
   */
  @Override
  @NotNull
  public Function0<DataResult2<ArticleSequenceResult>> getNextLoader() {
    return this.newerArticlesLoader;
  }

  @Override
  public void refreshData() {
    this.reloadList();
  }

  @Override
  public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
    Intrinsics.checkParameterIsNotNull(menu, "menu");
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    inflater.inflate(R.menu.fragment_all_article_list, menu);
  }

  @Override
  public void setupListeners() {
  }

  @Override
  public boolean isReady() {
    // The options menu is enabled here, which is what lets onCreateOptionsMenu inflate the
    // all-articles menu.
    this.setHasOptionsMenu(true);
    Object colorCompanion = Color2.Companion;
    UiHelper uiHelper = UiHelper.INSTANCE;
    Context context = this.getContext();
    // getContext is null while the fragment is not attached to a host. In that case readiness is
    // reported by throwing rather than by returning false, so this must only run while the
    // fragment is attached.
    if (context == null) {
      Intrinsics.throwNpe();
    }

    int primaryColor = uiHelper.getPrimaryColor(context);
    // The list color follows the primary color that UiHelper resolves for this context.
    this.setColor(new Color2(primaryColor));
    return true;
  }

  @Override
  public boolean shouldShowTopNotify() {
    return true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Empties the view cache together with the destroyed view hierarchy; a cache that was never
    // created is skipped.
    this._$_clearFindViewByIdCache();
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }

  public ReadAllFragment() {
    // Each loader is created once here and keeps this fragment for every later fetch.
    this.olderArticlesLoader = new FetchOlderArticles(this);
    this.newerArticlesLoader = new FetchNewerArticles(this);
    this.allArticlesLoader = new FetchAllArticles(this);
  }

  public static final class Companion {
    @NotNull
    public final ReadAllFragment create() {
      return new ReadAllFragment();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
