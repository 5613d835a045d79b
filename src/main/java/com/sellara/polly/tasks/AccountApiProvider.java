/*
 * Zero-argument function object whose invoke returns the AccountApi service built by
 * ApiManager.createService; the shared INSTANCE serves any Function0 caller.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.AccountApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AccountApiProvider extends Lambda<AccountApi> implements Function0<AccountApi> {
    public static final AccountApiProvider INSTANCE = new AccountApiProvider();

    @Override
    @NotNull
    public final AccountApi invoke() {
        return ApiManager.INSTANCE.createService(AccountApi.class);
    }

    AccountApiProvider() {
        super(0);
    }
}
