/*
 * Sends a changed line height to the article page by running setLineHeight in the fragment's web
 * view.
 */
package com.sellara.polly.ui.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LineHeightCallback extends Lambda implements Function1 {
    final TextFragment activity;

    LineHeightCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onLineHeightChanged(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void onLineHeightChanged(int height) {
        // The integer from the callback is mapped by ArticleHtmlBuilder.lineHeight and passed as a
        // quoted string.
        TextFragment.access$getWebView$p(activity).loadUrl("javascript:setLineHeight('" + ArticleHtmlBuilder.INSTANCE.lineHeight(height) + "')");
    }
}
