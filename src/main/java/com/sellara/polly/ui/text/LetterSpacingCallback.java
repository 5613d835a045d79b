/*
 * Sends a changed letter spacing to the article page through a JavaScript call in the fragment's
 * web view.
 */
package com.sellara.polly.ui.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LetterSpacingCallback extends Lambda implements Function1 {
    final TextFragment activity;

    LetterSpacingCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onLetterSpacingChanged(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void onLetterSpacingChanged(int spacing) {
        // Unlike char padding and text size, the value goes inside single quotes, so the script
        // receives it as a string.
        TextFragment.access$getWebView$p(activity).loadUrl("javascript:setLetterSpacing('" + ArticleHtmlBuilder.INSTANCE.letterSpacing(spacing) + "')");
    }
}
