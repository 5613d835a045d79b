/*
 * Routes the session's login flag to the fragment. True rebuilds the list for a logged-in user and
 * refreshes user info. False rebuilds it for a logged-out user and scrolls to the top. Null is
 * ignored.
 */
package com.sellara.polly.ui.login.account;

import androidx.lifecycle.Observer;

final class LoggedInObserver<T> implements Observer<Boolean> {
    @Override
    public final void onChanged(Boolean it) {
        if (it == null) {
            return;
        } else {
            if (it) {
                AccountFragment.access$onLoggedIn(this.fragment);
            } else {
                AccountFragment.access$onLoggedOut(this.fragment);
            }

        }
    }

    LoggedInObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    final AccountFragment fragment;
}
