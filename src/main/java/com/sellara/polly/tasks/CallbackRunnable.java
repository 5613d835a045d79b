/*
 * Carries one value and, when run, passes it to the listener held by the DelayedRunnable that
 * created it.
 */
package com.sellara.polly.tasks;

final class CallbackRunnable<T> implements Runnable {
    @Override
    public final void run() {
        owner.listener.invoke(value);
    }

    CallbackRunnable(DelayedRunnable owner, T value) {
        this.owner = owner;
        this.value = value;
    }
    final DelayedRunnable owner;
    final T value;
}
