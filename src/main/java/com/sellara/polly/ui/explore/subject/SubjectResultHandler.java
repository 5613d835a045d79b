/*
 * Delivers a subject-list result back to its fragment. handleResult first drops the result if the
 * fragment is detached, has no activity, or its activity is destroyed. Otherwise it routes the
 * result to one of three fragment actions: network error, show subjects, or reload.
 */
package com.sellara.polly.ui.explore.subject;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.dto.x.DataResult2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

final class SubjectResultHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {

    final SubjectFragment fragment;

    @Override
    public Unit invoke(Object result) {
        handleResult((DataResult2) result);
        return Unit.INSTANCE;
    }

    public final void handleResult(@NotNull DataResult2<ArrayList<Subject>> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // These checks keep the handler from touching a screen that no longer exists.
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull((Object)activity, "activity!!");
        if (activity.isDestroyed()) {
            return;
        }
        // Three outcomes: a failed call triggers the network error handling, a successful
        // non-empty list is shown, and success with null or empty data triggers a reload instead.
        // For example, succeeded true with zero subjects goes to triggerReload.
        if (!it.getSucceeded()) {
            SubjectFragment.triggerNetworkError(fragment);
        }
        else if (it.getData() != null && !it.getData().isEmpty()) {
            SubjectFragment.setSubjects(fragment, it.getData());
        } else {
            SubjectFragment.triggerReload(fragment);
        }
    }


    SubjectResultHandler(SubjectFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
