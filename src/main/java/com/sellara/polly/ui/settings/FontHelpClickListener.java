/*
 * Closes the dialog whose button was pressed, then opens a help dialog about choosing a font whose
 * one button cancels it.
 */
package com.sellara.polly.ui.settings;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sellara.polly.R;

final class FontHelpClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    FontHelpClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        it.cancel();
        Context _context = fragment.getContext();
        // Throws NullPointerException if the fragment no longer has a context, after the first
        // dialog is already closed.
        if (_context == null) {
            throw new NullPointerException();
        }
        new AlertDialog.Builder(_context)
            .setTitle(R.string.help)
            .setMessage(R.string.choose_font_help)
            .setNeutralButton(R.string.ok, CancelClickListener.INSTANCE)
            .show();
    }
}
