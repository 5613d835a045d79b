/*
 * Applies a new text size to the article page by calling setTextSize in the fragment's web view.
 */
package com.sellara.polly.ui.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextSizeCallback extends Lambda implements Function1 {
    final TextFragment activity;

    TextSizeCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onTextSizeChanged(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void onTextSizeChanged(int size) {
        // The size from ArticleHtmlBuilder.fontSize goes in unquoted, like char padding.
        TextFragment.access$getWebView$p(activity).loadUrl("javascript:setTextSize(" + ArticleHtmlBuilder.INSTANCE.fontSize(size) + ")");
    }
}
