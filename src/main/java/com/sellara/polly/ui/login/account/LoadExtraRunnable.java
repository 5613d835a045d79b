package com.sellara.polly.ui.login.account;

import com.sellara.polly.dto.ItemAccountPH;

// Computes the extra text off the main thread, then posts it back to the holder
final class LoadExtraRunnable implements Runnable {
    @Override
    public final void run() {
        // Runs on an executor thread, not the main thread. getGetExtra is non-null here because
        // bindExtra checks it before submitting; a null result keeps the author view hidden.
        String extra = (String) this.item.getGetExtra().invoke();
        if (extra == null) {
            return;
        } else {
            AccountItemViewHolder.access$getHandler$p(this.holder).post(new SetTextRunnable(this, extra));
        }
    }

    final AccountItemViewHolder holder;
    final ItemAccountPH item;

    LoadExtraRunnable(AccountItemViewHolder holder, ItemAccountPH item) {
        this.holder = holder;
        this.item = item;
    }
}
