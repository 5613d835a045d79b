/*
 * Runnable that finishes the fragment's host activity, doing nothing when the fragment currently
 * has no activity.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.app.Activity;

final class FinishActivityRunnable implements Runnable {
    final PwdLoginFragment fragment;

    FinishActivityRunnable(PwdLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
