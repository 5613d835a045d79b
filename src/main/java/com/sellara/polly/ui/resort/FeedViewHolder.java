/*
 * Row holder for the resort list. It looks up the title, drag handle, logo and delete button views
 * once at construction, and bind fills them from a Feed each time the row is shown. The delete
 * button gets a FeedClickListener built from this holder and the optional delete callback, while
 * the drag handle gets a new DragTouchListener on every bind. Logos load through Glide with
 * UiHelper's placeholder and cross-fade options.
 */
package com.sellara.polly.ui.resort;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.tasks.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedViewHolder extends RecyclerView.ViewHolder {
   @NotNull
   private final View itemView;
   @NotNull
   private final TextView titleView;
   @NotNull
   private final ImageView dragHandle;
   @NotNull
   private final AppCompatImageView logoView;
   @NotNull
   private final ImageView deleteButton;

   public FeedViewHolder(@NotNull View view, @Nullable Function3<? super FeedViewHolder, ? super View, ? super Feed, Unit> onDeleteClick) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.itemView = view;
      View found = this.itemView.findViewById(R.id.title);
      // Each lookup throws at once if the layout lacks the id, so a row layout without title,
      // imgDrag, logo or imgDelete fails when the holder is built rather than during bind.
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.title)");
      this.titleView = (TextView) found;
      found = this.itemView.findViewById(R.id.imgDrag);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.imgDrag)");
      this.dragHandle = (ImageView) found;
      found = this.itemView.findViewById(R.id.logo);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.logo)");
      this.logoView = (AppCompatImageView) found;
      found = this.itemView.findViewById(R.id.imgDelete);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.imgDelete)");
      this.deleteButton = (ImageView) found;
      this.deleteButton.setOnClickListener(new FeedClickListener(this, onDeleteClick));
   }

   @NotNull
   public final View getItemView() {
      return this.itemView;
   }

   public final void bind(@NotNull Feed item, @NotNull Function2<? super View, ? super FeedViewHolder, Unit> onBtnDragDown) {
      Intrinsics.checkParameterIsNotNull(item, "item");
      Intrinsics.checkParameterIsNotNull(onBtnDragDown, "onBtnDragDown");
      // The bound Feed is kept as the row's tag, so code that holds only the view can get the item
      // back.
      this.itemView.setTag(item);
      this.titleView.setText(item.getName());
      // Setting the listener again on every bind ties a recycled handle to this holder and to the
      // callback passed this time.
      this.dragHandle.setOnTouchListener(new DragTouchListener(this, onBtnDragDown));
      String logo = item.getLogo();
      boolean noLogo;
      // A null, empty or whitespace-only logo skips the image load, and logoView is cleared of
      // any earlier request and image.
      if (logo != null && !StringsKt.isBlank((CharSequence) logo)) {
         noLogo = false;
      } else {
         noLogo = true;
      }

      if (noLogo) {
         // Recycled rows need the clear, or they would keep the previous feed's logo or receive
         // its pending load.
         Glide.with(this.itemView).clear(this.logoView);
         return;
      }

      RequestBuilder<Drawable> request = Glide.with(this.itemView).load(item.getLogo());
      request.apply(UiHelper.INSTANCE.getPlaceholderOptions());
      request.transition(UiHelper.INSTANCE.getCrossFadeOptions());
      request.into(this.logoView);
   }
}
