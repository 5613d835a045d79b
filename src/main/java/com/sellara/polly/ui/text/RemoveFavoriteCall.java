/*
 * Wraps the request that deletes the fragment's article from favorites as a no-argument function
 * that returns the view model's result.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.x.MessageResultX;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RemoveFavoriteCall extends Lambda<MessageResultX> implements Function0<MessageResultX> {
    final TextFragment fragment;

    @Override
    @NotNull
    public final MessageResultX invoke() {
        // The article id is read when the function runs, so it uses the article the fragment holds
        // at that moment.
        return this.fragment.vm.deleteArticle(this.fragment.getArticle().getId());
    }

    RemoveFavoriteCall(TextFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
