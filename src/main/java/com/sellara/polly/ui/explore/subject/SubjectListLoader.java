/*
 * Deferred loader: when invoked, it fetches the subscribed subjects through the fragment's load
 * state and returns that result unchanged. It does no threading of its own, so the caller decides
 * where invoke runs.
 */
package com.sellara.polly.ui.explore.subject;

import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.dto.x.DataResult2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

final class SubjectListLoader extends Lambda<DataResult2<ArrayList<Subject>>> implements kotlin.jvm.functions.Function0<DataResult2<ArrayList<Subject>>> {

    final SubjectFragment fragment;

    @Override
    @NotNull
    public final DataResult2<ArrayList<Subject>> invoke() {
        return SubjectFragment.getLoadState(fragment).getSubscribedSubjects();
    }


    SubjectListLoader(SubjectFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
