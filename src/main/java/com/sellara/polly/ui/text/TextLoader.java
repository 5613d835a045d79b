/*
 * Loader that fetches the current article's text from the view model, passing along whether a
 * forced refresh was requested.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Text;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TextLoader extends Lambda<DataResult2<Text>> implements Function0<DataResult2<Text>> {
    final TextFragment activity;
    /**
     * Fixed at construction, while the article id is read at each invocation.
     */
    final boolean forceRefresh;

    @Override
    @NotNull
    public final DataResult2<Text> invoke() {
        return activity.vm.getText(activity.getArticle().getId(), forceRefresh);
    }

    TextLoader(TextFragment activity, boolean forceRefresh) {
        super(0);
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }
}
