/*
 * Handles a tap on a color disc. It saves the color in Settings, moves the checked flag from the
 * old item to the tapped one, and redraws the list. It then passes the color to the adapter's
 * callback.
 */
package com.sellara.polly.ui.common.colordisc;

import com.sellara.polly.tasks.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ColorClickHandler extends Lambda implements Function2 {
    final ColorAdapter adapter;

    @Override
    public Object invoke(Object color, Object holder) {
        handleClick((ColorItem) color, (ColorDiscViewHolder) holder);
        return Unit.INSTANCE;
    }

    public final void handleClick(@NotNull ColorItem color, @NotNull ColorDiscViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(color, "color");
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Settings.INSTANCE.setTextBgColor(color.getColor());
        // Unchecking before checking means that tapping the disc that is already checked leaves it
        // checked.
        this.adapter.getCheckedItem().setChecked(false);
        color.setChecked(true);
        this.adapter.setCheckedItem(color);
        // Redraws every row, so both the old and the new disc show their current flags.
        this.adapter.notifyDataSetChanged();
        Function1<Integer, Unit> onColorSelected = this.adapter.getOnColorSelected();
        if (onColorSelected != null) {
            onColorSelected.invoke(Integer.valueOf(color.getColor()));
        }
    }

    ColorClickHandler(ColorAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
