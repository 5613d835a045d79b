/*
 * Kotlin two-argument function object that handles a tap on a feed row by choosing which screen to
 * open from the feed's id. invoke casts its arguments to View and Feed and passes them to
 * onFeedClick, which ignores the view. Id -2 opens ExploreActivity, id -1 opens ReadAllActivity,
 * and every other id opens ArticleActivity with an intent built from the feed.
 */
package com.sellara.polly.ui.subscription;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.article.ArticleActivity;
import com.sellara.polly.ui.article.all.ReadAllActivity;
import com.sellara.polly.ui.explore.ExploreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedClickHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    final SubscriptionFragment fragment;

    FeedClickHandler(SubscriptionFragment subscriptionFragment) {
        // Arity 2 matches the Function2 interface.
        super(2);
        this.fragment = subscriptionFragment;
    }

    public final void onFeedClick(@NotNull View view, @NotNull Feed feed) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(feed, "feed");
        Intent intent;
        // Ids -2 and -1 select fixed screens; any other value, e.g. 5, falls to the default
        // branch.
        switch (feed.getId()) {
            case -2:
                ExploreActivity.ExploreLauncher exploreLauncher = ExploreActivity.Companion;
                Context context = this.fragment.getContext();
                // Every branch needs the fragment to have a context; when getContext returns null
                // it throws NullPointerException instead of starting anything.
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    intent = exploreLauncher.createIntent(context);
                    this.fragment.startActivity(intent);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            case -1:
                ReadAllActivity.Launcher launcher = ReadAllActivity.Companion;
                Context readAllContext = this.fragment.getContext();
                if (readAllContext != null) {
                    Intrinsics.checkExpressionValueIsNotNull(readAllContext, "context!!");
                    intent = launcher.createIntent(readAllContext);
                    this.fragment.startActivity(intent);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            default:
                ArticleActivity.IntentFactory intentFactory = ArticleActivity.factory;
                Context articleContext = this.fragment.getContext();
                if (articleContext != null) {
                    Intrinsics.checkExpressionValueIsNotNull(articleContext, "context!!");
                    // Only this branch passes the feed itself to the intent factory.
                    Intent createIntent = intentFactory.createIntent(articleContext, feed);
                    this.fragment.startActivity(createIntent);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
        }
    }

    @Override
    public Unit invoke(Object view, Object feed) {
        // Unchecked casts throw ClassCastException if a caller passes other types.
        onFeedClick((View) view, (Feed) feed);
        return Unit.INSTANCE;
    }
}
