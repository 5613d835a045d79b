package com.sellara.polly.ui.login.account;

/**
 * Runs on the handler's thread. Unless the holder was rebound to another item meanwhile, it makes
 * the author view visible (0 is View.VISIBLE) and sets the loaded text.
 */
final class SetTextRunnable implements Runnable {
    @Override
    public final void run() {
        if (this.loader.holder.extraItem != this.loader.item) return;
        AccountItemViewHolder.access$getAuthorView$p(this.loader.holder).setVisibility(0);
        AccountItemViewHolder.access$getAuthorView$p(this.loader.holder).setText(this.text);
    }

    final LoadExtraRunnable loader;
    final String text;

    SetTextRunnable(LoadExtraRunnable loader, String text) {
        this.loader = loader;
        this.text = text;
    }
}
