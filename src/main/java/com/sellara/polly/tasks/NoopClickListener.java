/*
 * Empty dialog click listener, exposed as one shared INSTANCE since it keeps no state.
 */
package com.sellara.polly.tasks;

import android.content.DialogInterface;

final class NoopClickListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
    }

    public static final NoopClickListener INSTANCE;

    static {
        INSTANCE = new NoopClickListener();
    }
}
