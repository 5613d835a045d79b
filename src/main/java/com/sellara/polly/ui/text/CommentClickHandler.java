/*
 * Handles clicks on the comment button by forwarding each one to the activity listener's
 * onCommentClick; the clicked view is only checked for null.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CommentClickHandler extends Lambda implements Function1 {
    final TextBottomBarActivity activity;

    public final void clickComment(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The listener is fetched from the activity on every click, so a listener set later is
        // still reached.
        this.activity.getListener().onCommentClick();
    }

    @Override
    public Object invoke(Object view) {
        this.clickComment((View) view);
        return Unit.INSTANCE;
    }

    CommentClickHandler(TextBottomBarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
