/*
 * Receives the boolean from SubscribeTask and reports it on the fragment's root view. On success
 * it posts a SubscriptionEvent carrying true and the feed id to the default EventBus, shows a
 * short confirmation and marks the fragment subscribed. On failure it shows a message with a retry
 * action that starts a new subscribe. If the fragment is detached, has no activity, or that
 * activity is destroyed, nothing is shown or posted.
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

final class SubscribeResultHandler extends Lambda implements Function1 {
    final ArticleSubscriptionFragment fragment;

    @Override
    public Object invoke(Object p1) {
        // A null result would fail here on unboxing, before the lifecycle checks.
        this.onSubscribeResult(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onSubscribeResult(boolean success) {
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
            // The first argument true marks a subscribe, while UnsubscribeResultHandler posts the
            // same event type with false.
            EventBus.getDefault().post(new SubscriptionEvent(true, ArticleSubscriptionFragment.getFeed(this.fragment).getId(), null, 4, null));
            Snackbar.make(this.fragment.getRootView(), this.fragment.getString(R.string.sub_success), Snackbar.LENGTH_SHORT).show();
            // Updates the menu at once instead of waiting for SubscriptionStateObserver to report
            // a new count.
            ArticleSubscriptionFragment.applySubscribed(this.fragment, true);
        } else {
            // LENGTH_LONG gives the user time to tap retry.
            Snackbar.make(this.fragment.getRootView(), this.fragment.getString(R.string.sub_fail), Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry, new SubscribeRetryListener(this)).show();
        }

    }

    SubscribeResultHandler(ArticleSubscriptionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
