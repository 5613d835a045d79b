/*
 * Shows the result of an update check in the preference summary, reaching the preference and
 * fragment through the check runnable's click listener.
 */
package com.sellara.polly.ui.settings;

final class UpdateResultRunnable implements Runnable {
    final UpdateCheckRunnable checkRunnable;
    final Float latestVersion;

    @Override
    public final void run() {
        Float version = this.latestVersion;
        // A null version means the check failed.
        if (version == null) {
            this.checkRunnable.clickListener.preference.setSummary("检查更新失败");
        } else if (version <= 6.7f) {
            this.checkRunnable.clickListener.preference.setSummary("当前已是最新版本");
        } else {
            // Setting this flag makes the next click open the app store instead of checking again.
            SettingsFragment.setFontsLoaded(this.checkRunnable.clickListener.fragment, true);
            this.checkRunnable.clickListener.preference.setSummary("有新版本(" + this.latestVersion + "),轻敲此处去应用商店中更新");
        }
    }

    UpdateResultRunnable(UpdateCheckRunnable updateCheckRunnable, Float latestVersion) {
        this.checkRunnable = updateCheckRunnable;
        this.latestVersion = latestVersion;
    }
}
