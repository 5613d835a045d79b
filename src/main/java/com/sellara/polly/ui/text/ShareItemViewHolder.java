/*
 * Holds one share-menu row: it looks up its icon and title views once, installs a
 * ShareClickListener on the row, and on bind fills the views from a ShareItem.
 */
package com.sellara.polly.ui.text;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.ShareItem;

import org.jetbrains.annotations.NotNull;

public final class ShareItemViewHolder extends RecyclerView.ViewHolder {
   @NotNull
   private final View view;
   private final ImageView iconView;
   private final TextView titleView;

   @NotNull
   public final View getItemView() {
      return this.view;
   }

   public final void bind(@NotNull ShareItem item) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      // Storing the item as the row's tag lets code that holds only the clicked view recover which
      // ShareItem it shows.
      this.view.setTag(item);
      this.iconView.setImageResource(item.getResId());
      this.titleView.setText(item.getTitleId());
   }

   public ShareItemViewHolder(@NotNull View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.view = view;
      View found = this.view.findViewById(R.id.icon);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.icon)");
      this.iconView = (ImageView) found;
      found = this.view.findViewById(R.id.title);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.title)");
      this.titleView = (TextView) found;
      // The listener is attached once per holder, not on every bind; a recycled holder keeps the
      // same listener while its tag changes with each bind.
      this.view.setOnClickListener(new ShareClickListener(this));
   }
}
