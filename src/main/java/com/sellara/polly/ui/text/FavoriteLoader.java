/*
 * Zero-argument loader that asks the fragment's view model whether the current article is a
 * favorite.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.x.DataResult2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FavoriteLoader extends Lambda<DataResult2<Boolean>> implements Function0<DataResult2<Boolean>> {
    final TextFragment activity;

    @Override
    @NotNull
    public final DataResult2<Boolean> invoke() {
        // The article id is read when invoked, not when built, so a later article change is picked
        // up.
        return activity.vm.isFavorite(activity.getArticle().getId());
    }

    FavoriteLoader(TextFragment activity) {
        super(0);
        this.activity = activity;
    }
}
