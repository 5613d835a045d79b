/*
 * Receives the boolean from UnsubscribeTask and reports it on the fragment's root view. On success
 * it posts a SubscriptionEvent carrying false and the feed id to the default EventBus, shows a
 * short confirmation and clears the subscribed flag. On failure it shows a longer message with a
 * retry action. Nothing happens while the fragment is detached, has no activity, or its activity
 * is destroyed.
 */
package com.sellara.polly.ui.article;

import android.app.Activity;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnsubscribeResultHandler extends Lambda implements Function1 {
    final ArticleSubscriptionFragment fragment;

    @Override
    public Object invoke(Object p1) {
        // A null result would fail here on unboxing, before the lifecycle checks.
        this.onUnsubscribeResult(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onUnsubscribeResult(boolean success) {
        if (this.fragment.isDetached() || this.fragment.getActivity() == null) {
            return;
        }

        Activity hostActivity = this.fragment.getActivity();
        Activity activity = hostActivity;
        if (hostActivity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        if (activity.isDestroyed()) {
            return;
        }

        if (success) {
            // The first argument false marks an unsubscribe, mirroring the true posted by
            // SubscribeResultHandler.
            EventBus.getDefault().post(new SubscriptionEvent(false, ArticleSubscriptionFragment.getFeed(this.fragment).getId(), null, 4, null));
            Snackbar.make(this.fragment.getRootView(), this.fragment.getString(R.string.cancel_sub_success), Snackbar.LENGTH_SHORT).show();
            // Clears the flag right away, which shows addSub and hides cancelSub and
            // actionMarkRead.
            ArticleSubscriptionFragment.applySubscribed(this.fragment, false);
        } else {
            // Retry re-runs the whole unsubscribe request.
            Snackbar.make(this.fragment.getRootView(), this.fragment.getString(R.string.cancel_sub_fail), Snackbar.LENGTH_LONG).
                    setAction(R.string.retry, new UnsubscribeRetryListener(this)).show();
        }

    }

    UnsubscribeResultHandler(ArticleSubscriptionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
