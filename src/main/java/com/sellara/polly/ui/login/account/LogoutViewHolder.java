/*
 * Binds the logout row by turning the item's click function into a view listener. When the item
 * has no function, null is set, which removes any listener a recycled holder kept. Otherwise each
 * click calls the function with the view.
 */
package com.sellara.polly.ui.login.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.ItemAccountLogoutPH;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LogoutViewHolder extends RecyclerView.ViewHolder {
    private final View view;

    public final void bind(@NotNull ItemAccountLogoutPH item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        View view = this.view;
        Function1 onClick = item.getOnClick();
        Object listener = onClick;
        if (onClick != null) {
            listener = new CallbackClickListener(onClick);
        }

        view.setOnClickListener((View.OnClickListener) listener);
    }

    public LogoutViewHolder(@NotNull View view) {
        super(view);
        this.view = view;
    }
}
