/*
 * A Kotlin one-argument callback that opens the article screen for a feed. It asks
 * ArticleActivity's factory for an intent using the fragment's context, then starts that intent
 * from the fragment.
 */
package com.sellara.polly.ui.explore;

import android.content.Context;
import android.content.Intent;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.article.ArticleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SearchOpenArticleAction extends Lambda<Unit> implements Function1<Feed, Unit> {
  final SearchFragment fragment;

  SearchOpenArticleAction(SearchFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Feed o) {
    this.openArticle((Feed)o);
    return Unit.INSTANCE;
  }

  public final void openArticle(@NotNull Feed feed) {
    ArticleActivity.IntentFactory factory = ArticleActivity.factory;
    Context context = this.fragment.getContext();
    // A fragment that is not attached has no context; in that case this throws
    // NullPointerException instead of ignoring the call.
    if (context == null) {
      throw new NullPointerException();
    } else {
      Intent intent = factory.createIntent(context, feed);
      // The intent is launched through the fragment rather than through the context.
      this.fragment.startActivity(intent);
    }
  }
}
