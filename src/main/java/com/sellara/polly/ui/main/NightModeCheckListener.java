/*
 * Stores the night-mode switch in Settings, applies it app-wide, and recreates the activity so the
 * new theme shows at once.
 */
package com.sellara.polly.ui.main;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.sellara.polly.tasks.Settings;

final class NightModeCheckListener implements CompoundButton.OnCheckedChangeListener {
  final MainActivity activity;

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    Settings.INSTANCE.setNightMode(checked);
    // 2 is AppCompatDelegate.MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, so the theme follows the
    // switch rather than the system setting.
    if (checked) AppCompatDelegate.setDefaultNightMode(2);
    else AppCompatDelegate.setDefaultNightMode(1);
    activity.recreate();
  }

  NightModeCheckListener(MainActivity activity) {
    this.activity = activity;
  }
}
