/*
 * Builds the shared executor for App's lazy delegate. invoke returns a new cached thread pool,
 * which App's lazy wrapper creates once and then reuses.
 */
package com.sellara.polly;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ExecutorFactory extends Lambda<ExecutorService> implements kotlin.jvm.functions.Function0<ExecutorService> {

    public static final ExecutorFactory instance = new ExecutorFactory();

    @Override
    public final ExecutorService invoke() {
        return Executors.newCachedThreadPool();
    }

    ExecutorFactory() {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
    }
}
