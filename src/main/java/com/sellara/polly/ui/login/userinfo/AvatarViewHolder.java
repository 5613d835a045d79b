/*
 * Binds the avatar row of the user-info list. The constructor looks up the image and title views
 * once and installs a click listener, and bind fills them from an AvatarItem. The item is also
 * stored as the row view's tag, so whatever reads the tag on click sees the model bound last to
 * this holder.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.tasks.UiHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
   private final View itemView;
   private final AppCompatImageView avatarView;
   private final AppCompatTextView titleView;

   /**
    * Static accessor that lets other classes in the package reach the private row view.
    */
   public static final View access$getItemView$p(AvatarViewHolder holder) {
      return holder.itemView;
   }

   public final void bind(@NotNull AvatarViewHolder.AvatarItem model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      // The tag is set first so that a click after binding finds the model bound last.
      this.itemView.setTag(model);
      this.titleView.setText(model.getTitle());
      // Glide loads the address from getAvatar, which is never null, cross-fades it in and targets
      // avatarView. Binding the same view again replaces the earlier request.
      com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this.avatarView).load(model.getAvatar());
      requestBuilder.transition(UiHelper.INSTANCE.getCrossFadeOptions());
      requestBuilder.into(this.avatarView);
   }

   public AvatarViewHolder(@NotNull View view) {
      super(view);
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.itemView = view;
      this.avatarView = (AppCompatImageView)this.itemView.findViewById(R.id.avatar);
      View titleChild = this.itemView.findViewById(R.id.title);
      Intrinsics.checkExpressionValueIsNotNull(titleChild, "view.findViewById(R.id.title)");
      this.titleView = (AppCompatTextView)titleChild;
      // There is one listener per holder, created here rather than in bind, so recycling a row
      // never stacks listeners.
      this.itemView.setOnClickListener(new AvatarClickListener(this));
   }

   public static final class AvatarItem {
      @NotNull
      private final String key;
      @NotNull
      private final String title;
      @Nullable
      private final String avatar;
      @Nullable
      private final kotlin.jvm.functions.Function2<View, AvatarViewHolder.AvatarItem, kotlin.Unit> action;

      @NotNull
      public final String getAvatar() {
         // A null avatar falls back to a fixed default image address, so callers never get null.
         String current = this.avatar;
         return current == null ? "https://static.example/logos/raw/master/images/default_avatar_big.png" : current;
      }

      @Nullable
      public final kotlin.jvm.functions.Function2<View, AvatarViewHolder.AvatarItem, kotlin.Unit> getAction() {
         return this.action;
      }

      @NotNull
      public final String getTitle() {
         return this.title;
      }

      public AvatarItem(@NotNull String key, @NotNull String title, @Nullable String avatar, @Nullable kotlin.jvm.functions.Function2<? super View, ? super AvatarViewHolder.AvatarItem, kotlin.Unit> action) {
         Intrinsics.checkParameterIsNotNull(key, "key");
         Intrinsics.checkParameterIsNotNull(title, "title");
         this.key = key;
         this.title = title;
         this.avatar = avatar;
         // An unchecked cast narrows the wildcard-typed action to the field's exact type.
         this.action = (kotlin.jvm.functions.Function2<View, AvatarViewHolder.AvatarItem, kotlin.Unit>)action;
      }
   }
}
