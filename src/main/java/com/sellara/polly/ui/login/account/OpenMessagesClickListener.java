/*
 * Click action for the messages row. It builds MessageActivity's intent from the fragment's
 * context and starts it through the fragment. When the fragment has no context, because it is not
 * attached, the click throws a NullPointerException and no screen opens.
 */
package com.sellara.polly.ui.login.account;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellara.polly.ui.message.MessageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class OpenMessagesClickListener extends Lambda implements Function1 {
    public final void openMessages(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Fragment fragment = this.fragment;
        MessageActivity.Companion companion = MessageActivity.Companion;
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        fragment.startActivity(companion.createIntent(context));
    }

    @Override
    public Object invoke(Object view) {
        this.openMessages((View) view);
        return Unit.INSTANCE;
    }

    OpenMessagesClickListener(AccountFragment fragment, String title) {
        super(1);
        this.fragment = fragment;
        this.title = title;
    }

    final AccountFragment fragment;
    final String title;
}
