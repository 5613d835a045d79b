/*
 * Forwards a click to the owning ColorHeaderViewHolder's onClick callback, which is read at click
 * time; nothing happens if that callback is null.
 */
package com.sellara.polly.ui.article;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class FooterClickListener implements View.OnClickListener {
    final ColorHeaderViewHolder owner;

    @Override
    public final void onClick(View it) {
        Function0<Unit> onClick = this.owner.getOnClick();
        if (onClick != null) {
            onClick.invoke();
        }
    }

    FooterClickListener(ColorHeaderViewHolder colorHeaderViewHolder) {
        this.owner = colorHeaderViewHolder;
    }
}
