/*
 * Evaluates a Kotlin Function0 on whichever thread runs it, then posts a CallbackRunnable, built
 * from this runnable and the result, on the handler after delayMillis.
 */
package com.sellara.polly.tasks;

import android.os.Handler;

/**
 * Runs the source function and posts its result to the listener after the given delay.
 */
final class DelayedRunnable implements Runnable {

    public final void run() {
        Object result = this.source.invoke();
        // The delay starts only after source returns, so a slow source adds to the total wait.
        this.handler.postDelayed(new CallbackRunnable(this, result), this.delayMillis);
    }

    final kotlin.jvm.functions.Function0 source;
    final Handler handler;
    final kotlin.jvm.functions.Function1 listener;
    final long delayMillis;

    DelayedRunnable(kotlin.jvm.functions.Function0 source,
                    Handler handler,
                    kotlin.jvm.functions.Function1 listener,
                    long delayMillis) {
        super();
        this.source = source;
        this.handler = handler;
        this.listener = listener;
        this.delayMillis = delayMillis;
    }
}
