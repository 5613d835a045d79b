/*
 * Runs on the fragment's executor for an update check: it reads the latest version, which may be
 * null, and posts it to the UI handler inside an UpdateResultRunnable.
 */
package com.sellara.polly.ui.settings;

final class UpdateCheckRunnable implements Runnable {
    final UpdateClickListener clickListener;

    @Override
    public final void run() {
        Float latestVersion = SettingsFragment.getFontMode(this.clickListener.fragment).getLatestVersion();
        SettingsFragment.getUiHandler(this.clickListener.fragment).post(new UpdateResultRunnable(this, latestVersion));
    }

    UpdateCheckRunnable(UpdateClickListener updateClickListener) {
        this.clickListener = updateClickListener;
    }
}
