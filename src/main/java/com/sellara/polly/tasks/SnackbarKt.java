/*
 * Sets a Snackbar's action text colour only in day mode and returns the same Snackbar, so the call
 * can be chained.
 */
package com.sellara.polly.tasks;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SnackbarKt {
    @NotNull
    public static final Snackbar setActionTextColorOnlyDay(@NotNull Snackbar $this$setActionTextColorOnlyDay, boolean night, int color) {
        Intrinsics.checkParameterIsNotNull($this$setActionTextColorOnlyDay, "$this$setActionTextColorOnlyDay");
        // With night true the bar is returned unchanged and keeps its theme's action colour.
        if (!night) {
            $this$setActionTextColorOnlyDay.setActionTextColor(color);
        }

        return $this$setActionTextColorOnlyDay;
    }
}
