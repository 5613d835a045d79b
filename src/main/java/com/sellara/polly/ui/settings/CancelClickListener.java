/*
 * A stateless dialog button listener, shared through a single instance, that cancels whichever
 * dialog it is attached to.
 */
package com.sellara.polly.ui.settings;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
