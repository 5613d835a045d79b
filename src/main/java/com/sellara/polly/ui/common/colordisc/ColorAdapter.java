/*
 * Lists color discs for choosing a background color. Each row is a ColorDiscViewHolder bound to
 * one ColorItem. Each holder gets a ColorClickHandler that moves the selection and notifies this
 * adapter. The adapter keeps the currently checked item, so a click can uncheck it without
 * scanning the list.
 */
package com.sellara.polly.ui.common.colordisc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColorAdapter extends RecyclerView.Adapter<ColorDiscViewHolder> {
    @NotNull
    private final ArrayList<ColorItem> colors;
    /**
     * The item that ColorClickHandler unchecks before it checks the tapped one; the handler
     * replaces it on each click.
     */
    @NotNull
    private ColorItem checkedItem;
    /**
     * Optional listener that receives the chosen color int after a click; when it is null, the
     * choice is only saved to Settings.
     */
    @Nullable
    private final Function1<Integer, Unit> onColorSelected;

    public final void setCheckedItem(@NotNull ColorItem checkedItem) {
        Intrinsics.checkParameterIsNotNull(checkedItem, "<set-?>");
        this.checkedItem = checkedItem;
    }

    @NotNull
    public final ColorItem getCheckedItem() {
        return this.checkedItem;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Nullable
    public final Function1<Integer, Unit> getOnColorSelected() {
        return this.onColorSelected;
    }

    @SuppressWarnings("unchecked")
    public ColorAdapter(@NotNull ArrayList<ColorItem> list, @NotNull ColorItem checkedItem, @Nullable Function1<? super Integer, Unit> onColorSelected) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(checkedItem, "checkedItem");
        this.colors = list;
        this.checkedItem = checkedItem;
        this.onColorSelected = (Function1<Integer, Unit>) onColorSelected;
    }

    @Override
    @NotNull
    public ColorDiscViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_disc, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026olor_disc, parent, false)");
        // A new handler bound to this adapter is created for each holder, and all of them act on
        // the same selection state.
        return new ColorDiscViewHolder(view, new ColorClickHandler(this));
    }

    @Override
    public void onBindViewHolder(@NotNull ColorDiscViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The list is read by position without a copy, so changes to it appear only after a notify
        // call.
        Object obj = this.colors.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "list[position]");
        holder.bind((ColorItem) obj);
    }
}
