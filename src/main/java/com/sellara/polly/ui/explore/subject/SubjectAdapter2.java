/*
 * RecyclerView adapter for a list of Subject rows. onCreateViewHolder inflates item_subject and
 * gives each SubjectViewHolder the shared click callback and color flag. onBindViewHolder passes
 * the Subject at that position to the holder's bind, and getItemCount reports the list size. The
 * list is kept by reference, so the view shows changes to it only after the caller notifies the
 * adapter.
 */
package com.sellara.polly.ui.explore.subject;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.sellara.polly.R;
import com.sellara.polly.dto.Subject;
import com.sellara.polly.tasks.Settings;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubjectAdapter2 extends RecyclerView.Adapter<SubjectViewHolder> {

    /**
     * Backing list, stored as given; adapter positions index straight into it.
     */
    private final List<Subject> subjects;
    @Nullable
    private final kotlin.jvm.functions.Function2<View, Subject, Unit> clickListener;
    /**
     * When true, holders leave the layout's text color alone instead of applying each subject's
     * own color.
     */
    private final boolean useDefaultColor;

    @Override
    @NotNull
    public SubjectViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row gets the right layout params.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_subject, parent, false);

        Intrinsics.checkExpressionValueIsNotNull((Object)view, "view");
        boolean useDefaultColor = this.useDefaultColor;
        return new SubjectViewHolder(view, this.clickListener, useDefaultColor);
    }

    @Override
    public void onBindViewHolder(@NotNull SubjectViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind((Subject)subjects.get(position));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    // Default-arguments constructor: bit 2 of the mask drops the listener, bit 4 takes the night-mode setting.
    public SubjectAdapter2(List subjects, kotlin.jvm.functions.Function2 clickListener,
        boolean useDefaultColor,
        int Intrinsics, kotlin.jvm.internal.DefaultConstructorMarker g) {
        // Example: mask 6 gives a null listener and a color flag equal to the night-mode setting,
        // whatever was passed; mask 0 keeps both arguments as given.
        this(subjects, (Intrinsics & 2) != 0 ? null : clickListener,
            (Intrinsics & 4) != 0 ? Settings.INSTANCE.getNightMode() : useDefaultColor);
    }

    public SubjectAdapter2(@NotNull List<Subject> subjects, @Nullable kotlin.jvm.functions.Function2<? super View, ? super Subject, Unit> clickListener,
        boolean useDefaultColor) {
        super();
        // A null list fails fast here with an exception, before any field is set.
        Intrinsics.checkParameterIsNotNull(subjects, "list");
        this.subjects = subjects;
        this.clickListener = (kotlin.jvm.functions.Function2<View, Subject, Unit>) clickListener;
        this.useDefaultColor = useDefaultColor;
    }
}
