/*
 * Stateless dialog click listener that ignores every click; one shared INSTANCE serves all
 * callers.
 */
package com.sellara.polly.tasks;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
    }

    public static final IgnoreClickListener INSTANCE;

    static {
        INSTANCE = new IgnoreClickListener();
    }
}
