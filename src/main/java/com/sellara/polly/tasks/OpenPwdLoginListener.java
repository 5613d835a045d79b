/*
 * Dialog click listener that starts the password login screen from the stored context whichever
 * button is pressed, using PwdLoginActivity's own intent factory.
 */
package com.sellara.polly.tasks;

import android.content.Context;
import android.content.DialogInterface;

import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;

final class OpenPwdLoginListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
        this.context.startActivity(PwdLoginActivity.newIntent(this.context));
    }

    final Context context;

    OpenPwdLoginListener(Context context) {
        super();
        this.context = context;
    }
}
