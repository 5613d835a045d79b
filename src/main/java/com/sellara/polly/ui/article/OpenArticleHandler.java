/*
 * Handles a click on an article row. It sets the article's percentage to 0 and collects every
 * Article that follows it in the fragment's list. It then starts the text screen for a result with
 * the article and that list.
 */
package com.sellara.polly.ui.article;

import android.content.Context;
import android.view.View;

import com.sellara.polly.entity.Article;
import com.sellara.polly.ui.text.TextActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class OpenArticleHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    final ArticleBaseFragment fragment;

    @Override
    public Unit invoke(Object view, Object article) {
        onArticleClick((View) view, (Article) article);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public final void onArticleClick(@NotNull View view, @NotNull Article article) {
        int index = 0;
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(article, "article");
        // A non-null percentage makes ArticleViewHolder draw this title in its highlight color on
        // the next bind.
        article.setPercentage(0.0f);
        // Collect the articles that follow the opened one
        ArrayList nextArticles = new ArrayList(20);
        // indexOf matches by equals; an article that is not found gives -1, so nextIndex becomes 0
        // and every Article is collected. For [header, A, B, C], opening B gives nextIndex 3 and
        // the list [C]. Non-Article entries are skipped, and 20 is only the initial capacity.
        int nextIndex = this.fragment.getItems().indexOf(article) + 1;
        for (Object next : this.fragment.getItems()) {
            int index2 = index + 1;
            if (index >= nextIndex && (next instanceof Article)) {
                nextArticles.add(next);
            }
            index = index2;
        }
        ArticleBaseFragment articleBaseFragment = this.fragment;
        TextActivity.IntentFactory intentFactory = TextActivity.IntentFactory;
        Context context = articleBaseFragment.getRootView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "rootView.context");
        // Request code 1. The fourth argument is the factory's default, the setting.
        articleBaseFragment.startActivityForResult(intentFactory.newIntent(context, article, nextArticles, com.sellara.polly.tasks.Settings.INSTANCE.getUseTopActionBar()), 1);
    }

    OpenArticleHandler(ArticleBaseFragment articleBaseFragment) {
        super(2);
        this.fragment = articleBaseFragment;
    }
}
