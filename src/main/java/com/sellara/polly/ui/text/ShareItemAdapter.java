/*
 * RecyclerView adapter that shows one row per ShareItem, inflating R.layout.item_share for each
 * holder and handing the item at each position to ShareItemViewHolder.bind.
 */
package com.sellara.polly.ui.text;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.ShareItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ShareItemAdapter extends RecyclerView.Adapter<ShareItemViewHolder> {
   @NotNull
   private final ArrayList<ShareItem> items;

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(@NotNull ShareItemViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      Object item = this.items.get(position);
      Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
      holder.bind((ShareItem) item);
   }

   @Override
   @NotNull
   public ShareItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
      // parent is still passed so its layout params are resolved.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      return new ShareItemViewHolder(view);
   }

   public ShareItemAdapter(@NotNull ArrayList<ShareItem> list) {
      super();
      Intrinsics.checkParameterIsNotNull(list, "list");
      // The list object passed in is kept, not copied, so getItemCount and bound items follow
      // later changes to that same list.
      this.items = list;
   }
}
