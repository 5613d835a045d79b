/*
 * Opens the article screen for a tapped feed. It asks ArticleActivity's factory for an intent
 * built from the fragment's context and the feed, then starts that activity through the fragment.
 */
package com.sellara.polly.ui.explore;

import android.content.Context;
import android.content.Intent;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.article.ArticleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class OpenArticleHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   final NewestFragment fragment;

   @Override
   public Unit invoke(Object o) {
      this.openArticle((Feed) o);
      return Unit.INSTANCE;
   }

   public final void openArticle(@NotNull Feed feed) {
      Intrinsics.checkParameterIsNotNull(feed, "feed");
      ArticleActivity.IntentFactory articleFactory = ArticleActivity.factory;
      Context context = this.fragment.getContext();
      // Unlike the data callbacks, this handler has no attached check; a null context throws
      // NullPointerException instead of skipping the navigation.
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      Intent intent = articleFactory.createIntent(context, feed);
      this.fragment.startActivity(intent);
   }

   OpenArticleHandler(NewestFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
