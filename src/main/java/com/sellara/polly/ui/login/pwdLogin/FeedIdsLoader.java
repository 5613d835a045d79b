/*
 * Runnable that reads the feed id list from the fragment's feed DAO and stores it back on the
 * fragment; the fragment submits it to its executor.
 */
package com.sellara.polly.ui.login.pwdLogin;

final class FeedIdsLoader implements Runnable {
    final PwdLoginFragment fragment;

    FeedIdsLoader(PwdLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PwdLoginFragment.setFeedIds(fragment, PwdLoginFragment.getDatabase(fragment).getFeedIds());
    }
}
