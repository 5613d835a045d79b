/*
 * Runnable that, when run, tells the text fragment to hide its loading indicator.
 */
package com.sellara.polly.ui.text;

final class ApplyBarColorRunnable implements Runnable {
    final TextFragment activity;

    ApplyBarColorRunnable(TextFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
    }
}
