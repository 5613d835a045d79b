/*
 * Shared dialog click handler whose onClick does nothing; the single instance holds no state.
 */
package com.sellara.polly.ui.settings;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
