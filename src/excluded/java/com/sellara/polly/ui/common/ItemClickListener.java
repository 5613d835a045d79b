package com.sellara.polly.ui.common;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final b.d.a.d_2 handler;
    final CommentInput holder;

    @Override
    public final void onClick(View view) {
        b.d.a.d_2 callback = this.handler;
        CommentInput commentInput = this.holder;
        // The clicked view is ignored. The handler receives the holder, its root view, and the
        // text as it reads at click time.
        callback.a(commentInput, commentInput.getRootView(), this.holder.getText());
    }

    ItemClickListener(CommentInput commentInput, b.d.a.d_2 handler) {
        this.holder = commentInput;
        this.handler = handler;
    }
}
