/*
 * Wraps the request that adds the fragment's article to favorites as a no-argument function that
 * returns the view model's result.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.x.MessageResultX;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AddFavoriteCall extends Lambda<MessageResultX> implements Function0<MessageResultX> {
    final TextFragment fragment;

    @Override
    @NotNull
    public final MessageResultX invoke() {
        // The article id is read when the function runs, not when it is built.
        return this.fragment.vm.likeArticle(this.fragment.getArticle().getId());
    }

    AddFavoriteCall(TextFragment fragment) {
        // Arity 0 tells Kotlin's Lambda base that this function takes no arguments.
        super(0);
        this.fragment = fragment;
    }
}
