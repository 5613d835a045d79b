/*
 * Loader that asks the view model for the text count of the fragment's current article, read at
 * invocation so a switched article is used.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.TextCount;
import com.sellara.polly.dto.x.DataResult2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TextCountLoader extends Lambda<DataResult2<TextCount>> implements Function0<DataResult2<TextCount>> {
    final TextFragment activity;

    @Override
    @NotNull
    public final DataResult2<TextCount> invoke() {
        return activity.vm.getTextCount(activity.getArticle().getId());
    }

    TextCountLoader(TextFragment activity) {
        super(0);
        this.activity = activity;
    }
}
