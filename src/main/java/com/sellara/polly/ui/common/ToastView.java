/*
 * Shows short messages in a view that is part of the layout, with its own animation. Each message
 * sets the text and background color, makes the view visible, and plays a 200 ms fade-and-grow-in.
 * A 100 ms fade-and-shrink-out follows, starting 1250 ms after the message appears. The public
 * methods take their text from string resources where needed, and all of them go through one
 * synchronized display method. The background is the color passed in, or else the theme's primary
 * color.
 */
package com.sellara.polly.ui.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.sellara.polly.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToastView {
    public static final Companion companion = new Companion(null);
    /**
     * Started together with showAnimator but delayed by 1250 ms, so the message is fully shown
     * from 200 ms to 1250 ms and gone at 1350 ms.
     */
    private final Animator hideAnimator;
    private final Animator showAnimator;
    private final TextView messageText;
    /**
     * Assigned only in the constructor, which replaces a null argument with a theme color, so it
     * is non-null after construction.
     */
    private Integer backgroundColor;
    private final View rootView;
    /**
     * Captured once at construction, so the reset branch in displayMessage runs either for every
     * message or for none.
     */
    private final boolean wasVisible;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final View getRootView(ToastView toastView) {
        return toastView.rootView;
    }

    /**
     * Synchronized on this instance, so two callers cannot interleave their text, color and
     * animator calls.
     */
    private final synchronized void displayMessage(String text, @ColorInt int color) {
        if (wasVisible) {
            if (showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            // end() moves the previous hide animation to its final values, so the new message
            // starts from a finished state.
            hideAnimator.end();
        }
        this.messageText.setBackgroundColor(color);
        TextView textView = this.messageText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "text");
        textView.setText(text);
        rootView.setVisibility(View.VISIBLE);
        showAnimator.start();
        hideAnimator.start();
    }

    public final void showMessage(@NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Integer color = this.backgroundColor;
        if (color == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        displayMessage(msg, color.intValue());
    }

    public final void showNewDataCount(int count) {
        // The count is passed as the format argument of the new_data_count string.
        String string = rootView.getResources().getString(R.string.new_data_count, Integer.valueOf(count));
        Intrinsics.checkExpressionValueIsNotNull(string, "view.resources.getString\u2026ng.new_data_count, count)");
        showMessage(string);
    }

    public final void showNoMoreNew() {
        String string = rootView.getResources().getString(R.string.no_more_new);
        Intrinsics.checkExpressionValueIsNotNull(string, "view.resources.getString(R.string.no_more_new)");
        showMessage(string);
    }

    public final void showError() {
        showText(rootView.getResources().getString(R.string.something_wrong));
    }

    /**
     * A null text falls back to the something_wrong string through showError, which calls back
     * here with a non-null value, so the recursion stops after one step.
     */
    public final void showText(@Nullable String text) {
        if (text == null) {
            showError();
            return;
        }
        Integer color = this.backgroundColor;
        if (color == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        displayMessage(text, color.intValue());
    }

    public ToastView(@NotNull View view, @Nullable Integer backgroundColor) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.rootView = view;
        this.backgroundColor = backgroundColor;
        this.messageText = (TextView) rootView.findViewById(R.id.text);
        this.wasVisible = rootView.getVisibility() == View.VISIBLE;
        // Fall back to the theme's primary color
        if (this.backgroundColor == null) {
            TypedValue value = new TypedValue();
            Context context = rootView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            // Resolves colorPrimary from the view's theme, following references, and uses its data
            // field as the color int.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            this.backgroundColor = value.data;
        }
        // Show animation: alpha goes from 0 to 0.95 and scale from 0.95 to 1 on both axes; the
        // hide animation below reverses these values.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", 0.0F, 0.95F);
        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(rootView, "scaleX", 0.95F, 1.0F);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(rootView, "scaleY", 0.95F, 1.0F);
        AnimatorSet show = new AnimatorSet();
        show.playTogether(fadeIn, scaleXIn, scaleYIn);
        show.setInterpolator(new DecelerateInterpolator());
        show.setDuration(200L);
        this.showAnimator = show;
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rootView, "alpha", 0.95F, 0.0F);
        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(rootView, "scaleX", 1.0F, 0.95F);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(rootView, "scaleY", 1.0F, 0.95F);
        AnimatorSet hide = new AnimatorSet();
        hide.playTogether(fadeOut, scaleXOut, scaleYOut);
        hide.setInterpolator(new AccelerateInterpolator());
        hide.setDuration(100L);
        hide.addListener(new HideOnEndListener(this));
        // Keep the message on screen for a while before hiding it
        hide.setStartDelay(1250L);
        this.hideAnimator = hide;
    }
}
