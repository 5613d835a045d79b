/*
 * A Kotlin one-argument callback that opens the article screen for a tapped feed. It builds the
 * intent through ArticleActivity's factory using the fragment's context and starts it from the
 * fragment.
 */
package com.sellara.polly.ui.explore.feed;

import android.content.Context;
import android.content.Intent;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.article.ArticleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedOpenArticleAction extends Lambda<Unit> implements Function1<Object, Unit> {
  final FeedBySubjectFragment fragment;

  FeedOpenArticleAction(FeedBySubjectFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Object o) {
    // Any argument that is not a Feed throws ClassCastException.
    this.openArticle((Feed)o);
    return Unit.INSTANCE;
  }

  public final void openArticle(@NotNull Feed feed) {
    ArticleActivity.IntentFactory factory = ArticleActivity.factory;
    Context context = this.fragment.getContext();
    // Without an attached context this throws NullPointerException rather than skipping the
    // launch.
    if (context == null) {
      throw new NullPointerException();
    } else {
      Intent intent = factory.createIntent(context, feed);
      this.fragment.startActivity(intent);
    }
  }
}
