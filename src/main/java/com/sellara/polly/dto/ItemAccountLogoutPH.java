/*
 * Holds a single required click callback that takes the clicked View.
 */
package com.sellara.polly.dto;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemAccountLogoutPH  {
    @NotNull
    private final Function1<View, Unit> onClick;

    @NotNull
    public final Function1<View, Unit> getOnClick() {
        return this.onClick;
    }

    /**
     * A null callback is rejected. The wildcard parameter type is narrowed to Function1<View,
     * Unit> by an unchecked cast so the getter can return a plain type.
     */
    public ItemAccountLogoutPH(@NotNull Function1<? super View, Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        this.onClick = (Function1<View, Unit>) onClick;
    }
}
