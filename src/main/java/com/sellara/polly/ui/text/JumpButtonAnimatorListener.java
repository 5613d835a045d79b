/*
 * Animator listener that removes the jump card from layout when its animation finishes; the other
 * animation events are ignored.
 */
package com.sellara.polly.ui.text;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class JumpButtonAnimatorListener implements Animator.AnimatorListener {
    final TextFragment activity;

    JumpButtonAnimatorListener(TextFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animation) {
        // Android also calls this after a cancel, so a cancelled animation hides the card too.
        TextFragment.access$getCardJump$p(activity).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(@Nullable Animator animation) {
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animation) {
    }

    @Override
    public void onAnimationStart(@Nullable Animator animation) {
    }
}
