/*
 * When the preference is clicked, inflates the reading settings layout and builds a
 * ReadSettingsPanel on it. It then shows that view in an AlertDialog with a done button and a
 * reset button, and the reset button's listener gets the panel.
 */
package com.sellara.polly.ui.settings;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.sellara.polly.R;

final class ReadSettingsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    ReadSettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // The layout is inflated with no parent because the AlertDialog supplies the container
        // through setView.
        View panelView = fragment.getLayoutInflater().inflate(R.layout.panel_read_settings, null);
        // Mask 62 is 2 + 4 + 8 + 16 + 32, so every callback is null. Changes then reach only
        // Settings, the labels and the color list.
        ReadSettingsPanel panel = new ReadSettingsPanel(panelView, null, null, null, null, null, 62, null);
        Context _context = fragment.getContext();
        // Throws NullPointerException when the fragment has no context.
        if (_context == null) {
            throw new NullPointerException();
        }
        AlertDialog dialog = new AlertDialog.Builder(_context)
            .setView(panelView)
            .setTitle(R.string.read_settings)
            .setPositiveButton(R.string.done, NoOpDialogListener.INSTANCE)
            .setNeutralButton(R.string.reset, new DialogClickListener(panel))
            .create();
        dialog.show();
        return true;

    }
}
