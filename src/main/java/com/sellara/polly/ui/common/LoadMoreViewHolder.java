/*
 * Footer row for paged lists that shows a spinner, an error with an optional retry button, an
 * end-of-data text, or nothing. setState picks the state and re-attaches a RetryClickListener on
 * every call. Tapping it runs the retry callback and then shows the spinner. LoadMoreHelper edits
 * the LoadState marker kept as the list's last element and notifies the adapter, which leads to
 * setState being called with the new marker.
 */
package com.sellara.polly.ui.common;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Single shared helper, created in the static initializer.
     */
    public static final LoadMoreHelper helper;

    /**
     * Not final because night mode overwrites it in the constructor.
     */
    private int color;
    private final TextView descriptionView;
    private final TextView buttonView;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView bottomText;
    /**
     * Unlike the full-page placeholder, the root is not in this list. The footer row itself
     * therefore stays visible in every state, and only its children change.
     */
    private final ArrayList<View> allViews;
    private final kotlin.jvm.functions.Function1<View, Unit> onRetry;
    @NotNull
    private final View rootView;

    /**
     * Looks up five children by id. If any is missing, the constructor throws, so the layout must
     * provide description, btn, img, progressBar and txtOnBottom.
     */
    public LoadMoreViewHolder(@NotNull View view, @Nullable kotlin.jvm.functions.Function1<? super View, Unit> onRetry, @ColorInt int color) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.rootView = view;
        this.onRetry = (kotlin.jvm.functions.Function1<View, Unit>) onRetry;
        this.color = color;
        View findViewById = this.rootView.findViewById(R.id.description);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.description)");
        this.descriptionView = (TextView) findViewById;
        View findViewById2 = this.rootView.findViewById(R.id.btn);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.btn)");
        this.buttonView = (TextView) findViewById2;
        View findViewById3 = this.rootView.findViewById(R.id.img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.img)");
        this.imageView = (ImageView) findViewById3;
        View findViewById4 = this.rootView.findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.progressBar)");
        this.progressBar = (ProgressBar) findViewById4;
        View findViewById5 = this.rootView.findViewById(R.id.txtOnBottom);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "view.findViewById(R.id.txtOnBottom)");
        this.bottomText = (TextView) findViewById5;
        this.allViews = CollectionsKt.arrayListOf(new View[]{this.descriptionView, this.buttonView, this.imageView, this.progressBar, this.bottomText});
        // In night mode the passed colour is discarded entirely and primary_text_color is used for
        // the spinner and both text views.
        if (Settings.INSTANCE.getNightMode()) {
            this.color = this.rootView.getResources().getColor(R.color.primary_text_color);
        }
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(this.color));
        this.descriptionView.setTextColor(this.color);
        this.bottomText.setTextColor(this.color);
    }

    private final void hideAll() {
        Iterator it = this.allViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 8 (View.GONE) when there is no retry callback and 0 (View.VISIBLE) otherwise, so the
     * button appears only when a tap can do something.
     */
    public final int retryVisibility() {
        return this.onRetry == null ? 8 : 0;
    }

    public final void showIdle() {
        hideAll();
    }

    public final void showLoading() {
        hideAll();
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the bottom text, which carries whatever the layout gives it.
     */
    public final void showNoMoreData() {
        hideAll();
        this.bottomText.setVisibility(View.VISIBLE);
    }

    /**
     * No text or image is set here, so the error shows whatever content the layout defines for
     * description and img.
     */
    public final void showError() {
        hideAll();
        this.descriptionView.setVisibility(View.VISIBLE);
        this.buttonView.setVisibility(retryVisibility());
        this.imageView.setVisibility(View.VISIBLE);
    }

    /**
     * A null state throws before dispatch. The listener attached afterwards is replaced on every
     * call, even in states where the button is hidden.
     */
    public final void setState(@NotNull LoadState loadState) {
        Intrinsics.checkParameterIsNotNull(loadState, "state");
        switch (loadState) {
            case Loading:
                showLoading();
                break;
            case Error:
                showError();
                break;
            case Idle:
                showIdle();
                break;
            case NoMoreData:
                showNoMoreData();
                break;
        }
        this.buttonView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Static accessor that lets RetryClickListener read the private callback.
     */
    public static final kotlin.jvm.functions.Function1 getOnRetry(LoadMoreViewHolder loadMoreViewHolder) {
        return loadMoreViewHolder.onRetry;
    }

    /**
     * Kept as the last element of the adapter's data list. LoadMoreScrollListener reads it there,
     * and LoadMoreHelper replaces it there.
     */
    public enum LoadState {
        Loading,
        Error,
        NoMoreData,
        Idle
    }

    public static final class LoadMoreHelper {
        // Replaces the trailing state item of the list, if there is one, and refreshes it.
        public final void replaceLastState(@NotNull LoadState state, @NotNull ArrayList<Object> arrayList, @Nullable RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            Intrinsics.checkParameterIsNotNull(state, "state");
            Intrinsics.checkParameterIsNotNull(arrayList, "list");
            // Example: for [a, b, Idle] the size is 3 and index 2 holds a LoadState, so it is
            // replaced and item 2 is refreshed. An empty list gives -1, and a list ending in data
            // is left unchanged; both cases do nothing silently.
            int size = arrayList.size() - 1;
            if (isStateAt(arrayList, size)) {
                arrayList.set(size, state);
                // With a null adapter the list is still changed, but nothing is redrawn until the
                // caller refreshes the view.
                if (adapter != null) {
                    adapter.notifyItemChanged(size);
                }
            }
        }

        /**
         * Shortcut that marks the end of paging. It does nothing when the list does not end in a
         * LoadState.
         */
        public final void setNoMoreData(@NotNull ArrayList<Object> arrayList, @Nullable RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            Intrinsics.checkParameterIsNotNull(arrayList, "list");
            replaceLastState(LoadState.NoMoreData, arrayList, adapter);
        }

        /**
         * Guards only against negative indices. The sole caller passes size-1, which is never past
         * the end.
         */
        private final boolean isStateAt(ArrayList<Object> arrayList, int index) {
            if (index < 0) {
                return false;
            }
            return arrayList.get(index) instanceof LoadState;
        }

        private LoadMoreHelper() {
        }

        public LoadMoreHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Created here once, when the class is loaded.
        helper = new LoadMoreHelper(null);
    }
}
