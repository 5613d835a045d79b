package com.sellara.polly.ui.explore.subject;

import android.app.Activity;

import b.d.b.i;
import b.d.b.j;
import b.p;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.dto.x.DataResult2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Applies a loaded subject list to the fragment. It does nothing once the fragment is detached or
 * its activity is missing or destroyed.
 */
final class SubjectResultHandler extends j implements b.d.a.b_2 {

    final SubjectFragment fragment;

    @Override
    public Object a(Object result) {
        handleResult((DataResult2) result);
        return p.a;
    }

    public final void handleResult(@NotNull DataResult2<ArrayList<Subject>> it) {
        i.b(it, "it");
        // The result can arrive after the screen is gone, and touching its views then would fail.
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            i.a();
            throw null;
        }
        i.a((Object)activity, "activity!!");
        if (activity.isDestroyed()) {
            return;
        }
        // A failure shows the network error. Success with a null or empty list triggers a reload
        // rather than showing an empty screen.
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
