/*
 * Turns a click into a call of a three-argument handler. It passes the holder, the holder's root
 * view and its text; the text is read at click time, not when the listener is made.
 */
package com.sellara.polly.ui.common;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class ItemClickListener implements View.OnClickListener {
    final Function3<CommentInput, View, String, Unit> handler;
    final CommentInput holder;

    @Override
    public final void onClick(View view) {
        Function3<CommentInput, View, String, Unit> callback = this.handler;
        CommentInput commentInput = this.holder;
        callback.invoke(commentInput, commentInput.getRootView(), this.holder.getText());
    }

    ItemClickListener(CommentInput commentInput, Function3<CommentInput, View, String, Unit> handler) {
        this.holder = commentInput;
        this.handler = handler;
    }
}
