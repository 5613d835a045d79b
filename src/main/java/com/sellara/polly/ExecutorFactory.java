package com.sellara.polly;

import b.d.b.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorFactory extends j<ExecutorService> implements b.d.a.a_2<ExecutorService> {

    public static final ExecutorFactory instance = new ExecutorFactory();

    /**
     * Thread count is unbounded; idle threads are reused and dropped after sixty seconds.
     */
    @Override
    public final ExecutorService b() {
        return Executors.newCachedThreadPool();
    }

    ExecutorFactory() {
        super(0);
    }
}
