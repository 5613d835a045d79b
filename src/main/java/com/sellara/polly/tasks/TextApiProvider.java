/*
 * Zero-argument supplier of the TextApi service; invoke delegates to ApiManager.createService with
 * that interface class.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.TextApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TextApiProvider extends Lambda<TextApi> implements Function0<TextApi> {
    public static final TextApiProvider INSTANCE = new TextApiProvider();

    @Override
    @NotNull
    public final TextApi invoke() {
        return ApiManager.INSTANCE.createService(TextApi.class);
    }

    TextApiProvider() {
        super(0);
    }
}
