package com.sellara.polly.ui.explore.subject;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import b.d.b.i;
import b.d.b.j;
import b.p;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.ui.explore.feed.FeedBySubjectActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Opens the feed of the clicked subject. The clicked view itself is not used.
 */
final class SubjectClickHandler extends j implements b.d.a.c_2 {

    final SubjectFragment fragment;

    @Override
    public Object a(Object view, Object subject) {
        onSubjectClick((View) view, (Subject) subject);
        return p.a;
    }

    public final void onSubjectClick(@NotNull View view, @NotNull Subject subject) {
        i.b(view, "<anonymous parameter 0>");
        i.b(subject, "subject");
        Fragment fragment = this.fragment;
        FeedBySubjectActivity.Companion companion = FeedBySubjectActivity.Companion;
        // getContext() is null once the fragment is detached, and the click then ends in a
        // NullPointerException instead of starting an activity.
        Context ctx = this.fragment.getContext();
        if (ctx == null) {
            i.a();
            throw null;
        }
        i.a((Object)ctx, "context!!");
        // The feed screen gets only the subject's id and name, not the Subject itself.
        fragment.startActivity(companion.createIntent(ctx, subject.getId(), subject.getName()));
    }


    SubjectClickHandler(SubjectFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
