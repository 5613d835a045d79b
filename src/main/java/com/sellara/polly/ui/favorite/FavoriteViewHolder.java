/*
 * Favorites row holder built on ArticleViewHolder. It takes the list text size from Settings and
 * fixes the remaining base options. It keeps the base click view as the foreground and also keeps
 * a view_background view from the same layout; getForegroundView exposes the foreground.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sellara.polly.R;
import com.sellara.polly.entity.Article;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.article.ArticleViewHolder;

import org.jetbrains.annotations.NotNull;

public final class FavoriteViewHolder extends ArticleViewHolder {

    @NotNull
    private final View contentView;
    @NotNull
    private final View backgroundView;

    @NotNull
    public final View getForegroundView() {
        return this.contentView;
    }

    public FavoriteViewHolder(@NotNull View view, @NotNull kotlin.jvm.functions.Function2<? super View, ? super Article, kotlin.Unit> onClick,
        boolean showAuthorWithFeed, int titleColor, int highlightColor) {
        // Text size is read from Settings once, when the holder is built, so a later change
        // reaches only holders created afterwards.
        super(view, onClick, Settings.INSTANCE.getListTextSize(), showAuthorWithFeed, titleColor, highlightColor,
            null, false, 192, null);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        this.contentView = super.getClickView();
        // The row layout must contain view_background, or the check that follows throws.
        View background = view.findViewById(R.id.view_background);
        Intrinsics.checkExpressionValueIsNotNull((Object)background, "view.findViewById(R.id.view_background)");
        this.backgroundView = background;
    }
}
