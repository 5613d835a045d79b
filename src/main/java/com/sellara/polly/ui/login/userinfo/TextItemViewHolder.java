/*
 * Binds the text rows of the user-info list, which hold the nickname and gender. The constructor
 * finds the title and value views and installs one click listener, and bind copies a TextItem into
 * them. The model is stored as the row view's tag so a click can recover the item bound last.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
   private final View itemView;
   private final AppCompatTextView titleView;
   private final AppCompatTextView authorView;

   /**
    * Exposes the private row view to other classes in the package.
    */
   public static final View access$getItemView$p(TextItemViewHolder holder) {
      return holder.itemView;
   }

   public final void bind(@NotNull TextItemViewHolder.TextItem model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      this.itemView.setTag(model);
      this.titleView.setText(model.getTitle());
      // The second view shows the item's third constructor argument, here a nickname or a gender
      // label. A null value leaves the text empty.
      this.authorView.setText(model.getAvatar());
   }

   public TextItemViewHolder(@NotNull View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.itemView = view;
      View child = this.itemView.findViewById(R.id.title);
      Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.title)");
      this.titleView = (AppCompatTextView)child;
      child = this.itemView.findViewById(R.id.author);
      Intrinsics.checkExpressionValueIsNotNull(child, "view.findViewById(R.id.author)");
      this.authorView = (AppCompatTextView)child;
      // The listener is set once per holder, so recycled rows don't gain extra listeners.
      this.itemView.setOnClickListener(new UserInfoClickListener(this));
   }

   public static final class TextItem {
      @NotNull
      private final String key;
      @NotNull
      private final String title;
      @Nullable
      private final String avatar;
      @Nullable
      private final kotlin.jvm.functions.Function2<View, TextItemViewHolder.TextItem, kotlin.Unit> action;

      /**
       * Unlike the avatar row, no default is applied here, so this may return null.
       */
      @Nullable
      public final String getAvatar() {
         return this.avatar;
      }

      @Nullable
      public final kotlin.jvm.functions.Function2<View, TextItemViewHolder.TextItem, kotlin.Unit> getAction() {
         return this.action;
      }

      @NotNull
      public final String getTitle() {
         return this.title;
      }

      public TextItem(@NotNull String key, @NotNull String title, @Nullable String avatar, @Nullable kotlin.jvm.functions.Function2<? super View, ? super TextItemViewHolder.TextItem, kotlin.Unit> action) {
         Intrinsics.checkParameterIsNotNull(key, "key");
         Intrinsics.checkParameterIsNotNull(title, "title");
         this.key = key;
         this.title = title;
         this.avatar = avatar;
         // An unchecked cast narrows the wildcard function type to the field's type.
         this.action = (kotlin.jvm.functions.Function2<View, TextItemViewHolder.TextItem, kotlin.Unit>)action;
      }
   }
}
