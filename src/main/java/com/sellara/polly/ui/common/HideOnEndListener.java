/*
 * Hides the owning ToastView's root view by setting it to GONE when the animation ends. The start,
 * repeat and cancel callbacks do nothing.
 */
package com.sellara.polly.ui.common;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class HideOnEndListener implements Animator.AnimatorListener {
    final ToastView owner;

    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationStart(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        // The root is reached through ToastView's static accessor, because this listener holds
        // only the owner.
        ToastView.getRootView(this.owner).setVisibility(View.GONE);
    }

    HideOnEndListener(ToastView toastView) {
        this.owner = toastView;
    }
}
