package com.sellara.polly.ui.login.account;

/**
 * Runs on the handler's thread. It makes the author view visible (0 is View.VISIBLE) and sets the
 * loaded text.
 */
final class SetTextRunnable implements Runnable {
    @Override
    public final void run() {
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
