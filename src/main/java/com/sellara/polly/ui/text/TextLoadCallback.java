/*
 * Applies a text load result to the fragment. After confirming the fragment is attached and its
 * activity alive, it clears the loading flag. It then either shows the scroll view with the new
 * content and tells the listener to dismiss, or shows the error placeholder, hides the content and
 * tells the listener to cancel.
 */
package com.sellara.polly.ui.text;

import android.app.Activity;
import android.view.View;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TextLoadCallback extends Lambda implements Function1 {
    final TextFragment activity;

    TextLoadCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onTextLoaded((DataResult2) o);
        return Unit.INSTANCE;
    }

    public final void onTextLoaded(@NotNull DataResult2<Text> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A result that arrives after detach or activity destruction is dropped, and isLoading
        // stays as it was.
        if (!this.activity.isDetached() && this.activity.getActivity() != null) {
            Activity activity = this.activity.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (!activity.isDestroyed()) {
                this.activity.isLoading = false;
                if (this.activity.getActivity() == null) {
                    return;
                }
                // On success the placeholder is hidden and the listener notified before the
                // content is set.
                if (it.getSucceeded()) {
                    TextFragment.access$getFullPagePlaceHolder$p(this.activity).hide();
                    TextFragment.access$getScrollView$p(this.activity).setVisibility(View.VISIBLE);
                    TextActionListener listener = this.activity.listener;
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    TextFragment textFragment = this.activity;
                    Text data = it.getData();
                    if (data == null) {
                        // A successful result is expected to carry data; null throws a null
                        // pointer exception.
                        Intrinsics.throwNpe();
                    }
                    TextFragment.access$setTextContent(textFragment, data);
                } else {
                    TextFragment.access$getFullPagePlaceHolder$p(this.activity).showError();
                    TextFragment.access$getScrollView$p(this.activity).setVisibility(View.INVISIBLE);
                    TextActionListener listener = this.activity.listener;
                    if (listener != null) {
                        // The listener is optional; without one only the views change.
                        listener.onCancel();
                    }
                }
            }
        }
    }
}
