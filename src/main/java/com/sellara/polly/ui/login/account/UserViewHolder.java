/*
 * Shows the user header row: the display name and an avatar. The avatar is loaded with Glide from
 * the info's avatar or its default and cross-faded into the image view. The click listener is
 * attached once in the constructor rather than in bind, because it reads the session when tapped
 * instead of relying on the bound info.
 */
package com.sellara.polly.ui.login.account;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.dto.UserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final AppCompatImageView avatar;
    private final AppCompatTextView userName;

    public final void bind(@NotNull UserInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        this.userName.setText(info.getDisplayName());
        this.loadAvatar(info.getAvatarOrDefault());
    }

    private final void loadAvatar(String url) {
        // Glide.with(view) ties the request to the view's host, so the load stops when that host
        // is destroyed. Loading into the same image view replaces its earlier request.
        RequestBuilder<Drawable> request = Glide.with(this.itemView).load(url);
        request.transition(UiHelper.INSTANCE.getCrossFadeOptions());
        request.into(this.avatar);
    }

    public UserViewHolder(@NotNull View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.itemView = view;
        this.avatar = (AppCompatImageView) this.itemView.findViewById(R.id.imgAvatar);
        View nameView = this.itemView.findViewById(R.id.txtUserName);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.txtUserName)");
        this.userName = (AppCompatTextView) nameView;
        this.itemView.setOnClickListener(new OpenUserProfileClickListener(this));
    }

    /**
     * Lets OpenUserProfileClickListener reach the row view for its context.
     */
    public static final View access$getItemView$p(UserViewHolder $this) {
        return $this.itemView;
    }
}
