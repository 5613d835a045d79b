/*
 * Forwards every click on the view it is attached to into the holder's onActionClick, ignoring
 * which view was clicked.
 */
package com.sellara.polly.ui.common;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final CommentInput holder;

    @Override
    public final void onClick(View view) {
        this.holder.onActionClick();
    }

    ActionClickListener(CommentInput commentInput) {
        this.holder = commentInput;
    }
}
