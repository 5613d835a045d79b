package com.sellara.polly.ui.main;

final class RefreshTask implements Runnable {
    final MainActivity activity;

    @Override
    public final void run() {
        // Only forwards to the activity's repository refresh.
        MainActivity.getRepository(activity).requestUpdate();
    }

    RefreshTask(MainActivity activity) {
        this.activity = activity;
    }
}
