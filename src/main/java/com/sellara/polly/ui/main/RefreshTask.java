package com.sellara.polly.ui.main;

final class RefreshTask implements Runnable {
    final MainActivity activity;

    @Override
    public final void run() {
        // Only forwards to the activity's repository, whose update request is the statistics ping.
        MainActivity.getRepository(activity).requestUpdate();
    }

    RefreshTask(MainActivity activity) {
        this.activity = activity;
    }
}
