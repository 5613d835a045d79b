/*
 * Loader that fetches the history entry for the fragment's current article from the view model;
 * the result may be null when none is stored.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.entity.History;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class HistoryLoader extends Lambda<History> implements Function0<History> {
    final TextFragment activity;

    @Override
    @Nullable
    public final History invoke() {
        return activity.vm.getHistory(activity.getArticle().getId());
    }

    HistoryLoader(TextFragment activity) {
        super(0);
        this.activity = activity;
    }
}
