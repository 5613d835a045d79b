/*
 * Binds one menu row: its icon, title, an optional extra text and a click action.
 * LoadExtraRunnable produces the extra text on the given executor and posts it back through the
 * handler. SetTextRunnable then shows it only if extraItem still points at the same item, so a
 * recycled holder does not show a stale result.
 */
package com.sellara.polly.ui.login.account;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.ItemAccountPH;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AccountItemViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatImageView iconView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView authorView;
    private final View itemView;
    private final Executor executor;
    private final Handler handler;
    /**
     * The item most recently given to bindExtra. It is package-private so SetTextRunnable can
     * compare it by identity. Example: bound to A, then rebound to B before A's text arrives; the
     * check sees B and drops A's text.
     */
    ItemAccountPH extraItem;

    private final void bindIcon(ItemAccountPH item) {
        // A missing icon uses INVISIBLE rather than GONE, so the icon keeps its space and the
        // title lines up with rows that have icons.
        if (item.getIcon() == null) {
            ImageView icon = this.iconView;
            Intrinsics.checkExpressionValueIsNotNull(icon, "imgIcon");
            icon.setVisibility(View.INVISIBLE);
        } else {
            ImageView icon = this.iconView;
            Intrinsics.checkExpressionValueIsNotNull(icon, "imgIcon");
            icon.setVisibility(View.VISIBLE);
            // The icon is a boxed resource id, and the null branch above keeps this unboxing from
            // throwing.
            this.iconView.setImageResource(item.getIcon());
        }

    }

    private final void bindExtra(ItemAccountPH item) {
        // Hidden first so a recycled holder does not show the previous item's text; it
        // reappears only when the loader posts a non-null result.
        this.authorView.setVisibility(View.GONE);
        this.extraItem = item;
        // Rows without a loader keep the author view hidden and start no task.
        if (item.getGetExtra() == null) {
            return;
        } else {
            this.executor.execute(new LoadExtraRunnable(this, item));
        }
    }

    public final void bind(@NotNull ItemAccountPH item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Every part of the row is set on each bind, because the holder may still show an earlier
        // item's state.
        this.bindIcon(item);
        this.titleView.setText(item.getName());
        this.bindExtra(item);
        this.bindClick(item.getOnClick());
    }

    private final void bindClick(Function1<? super View, Unit> listener) {
        // Passing null replaces any listener left from a previous item. Tapping a row without an
        // action then does nothing instead of running the old one.
        this.itemView.setOnClickListener(listener != null ? new LambdaClickListener(listener) : null);
    }

    public AccountItemViewHolder(@NotNull View view, @NotNull Executor executor, @NotNull Handler handler) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.itemView = view;
        this.executor = executor;
        this.handler = handler;
        this.iconView = (AppCompatImageView) this.itemView.findViewById(R.id.imgIcon);
        View found = this.itemView.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.title)");
        this.titleView = (AppCompatTextView) found;
        found = this.itemView.findViewById(R.id.author);
        Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.author)");
        this.authorView = (AppCompatTextView) found;
    }

    /**
     * Accessors for LoadExtraRunnable and SetTextRunnable, which need the handler and the author
     * view.
     */
    public static final Handler access$getHandler$p(AccountItemViewHolder $this) {
        return $this.handler;
    }

    public static final AppCompatTextView access$getAuthorView$p(AccountItemViewHolder $this) {
        return $this.authorView;
    }
}
