package com.sellara.polly.ui.login.account;

import android.view.View;

/**
 * Runs on the handler's thread. Unless the holder was rebound to another item meanwhile, it shows
 * the author view with the loaded text.
 */
final class SetTextRunnable implements Runnable {
    @Override
    public final void run() {
        if (this.loader.holder.extraItem != this.loader.item) return;
        AccountItemViewHolder.access$getAuthorView$p(this.loader.holder).setVisibility(View.VISIBLE);
        AccountItemViewHolder.access$getAuthorView$p(this.loader.holder).setText(this.text);
    }

    final LoadExtraRunnable loader;
    final String text;

    SetTextRunnable(LoadExtraRunnable loader, String text) {
        this.loader = loader;
        this.text = text;
    }
}
