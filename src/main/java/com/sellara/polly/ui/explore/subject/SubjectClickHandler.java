/*
 * Click callback for subject rows. invoke unwraps its two untyped arguments, and onSubjectClick
 * ignores the view and starts FeedBySubjectActivity from the owning fragment with an intent
 * carrying the subject's id and name. The fragment must still have a context when a click arrives.
 */
package com.sellara.polly.ui.explore.subject;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.sellara.polly.dto.Subject;
import com.sellara.polly.ui.explore.feed.FeedBySubjectActivity;

import org.jetbrains.annotations.NotNull;

final class SubjectClickHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function2<Object, Object, Unit> {

    final SubjectFragment fragment;

    @Override
    public Unit invoke(Object view, Object subject) {
        onSubjectClick((View) view, (Subject) subject);
        return Unit.INSTANCE;
    }

    public final void onSubjectClick(@NotNull View view, @NotNull Subject subject) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Fragment fragment = this.fragment;
        FeedBySubjectActivity.Companion companion = FeedBySubjectActivity.Companion;
        // A fragment detached from its host has no context; this path then throws
        // NullPointerException instead of ignoring the click.
        Context ctx = this.fragment.getContext();
        if (ctx == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull((Object)ctx, "context!!");
        fragment.startActivity(companion.createIntent(ctx, subject.getId(), subject.getName()));
    }


    SubjectClickHandler(SubjectFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
