/*
 * Same shape as ItemAccountPH: a required name plus an optional drawable resource id, an optional
 * extra-text supplier and an optional View click callback, all fixed once built. Only name is
 * null-checked.
 */
package com.sellara.polly.dto;

import android.view.View;

import androidx.annotation.DrawableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemUserInfoPH {
   @Nullable
   private final Integer icon;
   @NotNull
   private final String name;
   @Nullable
   private final Function0<String> getExtra;
   @Nullable
   private final Function1<View, Unit> onClick;

   @Nullable
   public final Integer getIcon() {
      return this.icon;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @Nullable
   public final Function0<String> getGetExtra() {
      return this.getExtra;
   }

   @Nullable
   public final Function1<View, Unit> getOnClick() {
      return this.onClick;
   }

   public ItemUserInfoPH(@NotNull String name, @DrawableRes @Nullable Integer icon, @Nullable Function0<String> getExtra, @Nullable Function1<? super View, Unit> onClick) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.name = name;
      this.icon = icon;
      this.getExtra = getExtra;
      // The wildcard callback type is narrowed by an unchecked cast so the getter returns
      // Function1<View, Unit>.
      this.onClick = (Function1<View, Unit>) onClick;
   }

   // Default-argument bridge: bits 2, 4 and 8 of mask null out icon, getExtra and onClick.
   public ItemUserInfoPH(String name, Integer icon, Function0 getExtra, Function1 onClick, int mask, DefaultConstructorMarker marker) {
      // Unlike ItemAccountPH, icon can also default to null here. For example, mask 14 leaves only
      // name, while mask 2 clears icon and keeps both callbacks.
      this(name, (mask & 2) != 0 ? null : icon, (mask & 4) != 0 ? null : getExtra, (mask & 8) != 0 ? null : onClick);
   }
}
