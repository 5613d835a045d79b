/*
 * Holds one subject row. The constructor looks up the name, count and logo views once and installs
 * a click listener. bind fills those views from a Subject each time the adapter reuses the holder,
 * and also stores the Subject as the row view's tag. The click callback and color flag are fixed
 * for the life of the holder.
 */
package com.sellara.polly.ui.explore.subject;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.sellara.polly.Ids;
import com.sellara.polly.dto.Subject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubjectViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    private final TextView nameView;
    @NotNull
    private final TextView countView;
    @NotNull
    private final ImageView logoView;
    @Nullable
    private final kotlin.jvm.functions.Function2<View, Subject, Unit> onClick;
    private final boolean useDefaultColor;
    @NotNull
    private final View itemView;

    @Nullable
    public final kotlin.jvm.functions.Function2<View, Subject, Unit> getOnClick() {
        return this.onClick;
    }

    @NotNull
    public final View getItemView() {
        return this.itemView;
    }

    public final void bind(@NotNull Subject item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.nameView.setText((CharSequence)item.getName());
        // The color string is parsed only when the flag is off. Color.parseColor throws
        // IllegalArgumentException for an unsupported format: a value like #FF5722 works, while an
        // unrecognised name throws.
        if (!this.useDefaultColor) {
            this.nameView.setTextColor(Color.parseColor(item.getColor()));
        }

        TextView countLabel = this.countView;
        // The count is turned into text first, because TextView.setText with an int argument looks
        // the value up as a string resource id.
        String countText = String.valueOf(item.getCount());
        countLabel.setText((CharSequence)countText);
        this.itemView.setTag(item);
        // Glide ties the load to the item view and replaces any earlier request into logoView, so
        // a recycled row ends up with the new subject's logo.
        com.bumptech.glide.Glide.with(this.itemView).load(item.getLogo()).into(this.logoView);
    }

    public SubjectViewHolder(@NotNull View view, @Nullable kotlin.jvm.functions.Function2<? super View, ? super Subject, Unit> onClick,
        boolean useDefaultColor) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.onClick = (kotlin.jvm.functions.Function2<View, Subject, Unit>) onClick;
        this.useDefaultColor = useDefaultColor;
        this.itemView = view;
        // Each lookup happens once per holder; the check after it throws if the layout lacks that
        // id.
        TextView textView = (TextView) this.itemView.findViewById(Ids.name);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView, "view.name");
        this.nameView = textView;
        textView = (TextView) this.itemView.findViewById(Ids.count);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView, "view.count");
        this.countView = textView;
        ImageView logo = (ImageView) this.itemView.findViewById(Ids.logo);
        Intrinsics.checkExpressionValueIsNotNull((Object)logo, "view.logo");
        this.logoView = logo;
        // One listener per holder, created here rather than in bind, so rebinding creates no new
        // objects.
        this.itemView.setOnClickListener((View.OnClickListener)(new SubjectClickListener(this)));
    }
}
