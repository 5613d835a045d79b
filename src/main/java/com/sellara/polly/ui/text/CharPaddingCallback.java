/*
 * Pushes a new character padding to the article page by running a JavaScript call in the
 * fragment's web view.
 */
package com.sellara.polly.ui.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CharPaddingCallback extends Lambda implements Function1 {
    final TextFragment activity;

    CharPaddingCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onCharPaddingChanged(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void onCharPaddingChanged(int padding) {
        // The builder's value is placed unquoted as the argument of setCharPadding, so it must
        // form a valid script expression.
        TextFragment.access$getWebView$p(activity).loadUrl("javascript:setCharPadding(" + ArticleHtmlBuilder.INSTANCE.padding(padding) + ")");
    }
}
