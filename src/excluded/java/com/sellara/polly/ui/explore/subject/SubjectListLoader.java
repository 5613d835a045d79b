package com.sellara.polly.ui.explore.subject;

import b.d.b.j;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.dto.x.DataResult2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Zero-argument task that loads the subject list through the fragment's load state. It keeps a
 * strong reference to the fragment until it is dropped.
 */
final class SubjectListLoader extends j<DataResult2<ArrayList<Subject>>> implements b.d.a.a_2<DataResult2<ArrayList<Subject>>> {

    final SubjectFragment fragment;

    @Override
    @NotNull
    public final DataResult2<ArrayList<Subject>> b() {
        return SubjectFragment.getLoadState(fragment).load();
    }


    SubjectListLoader(SubjectFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
