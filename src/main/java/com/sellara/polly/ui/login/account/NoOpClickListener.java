/*
 * Cancel action for the logout dialog. It does nothing, so one shared stateless instance serves
 * every dialog.
 */
package com.sellara.polly.ui.login.account;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    public static final NoOpClickListener instance;

    static {
        instance = new NoOpClickListener();
    }
}
