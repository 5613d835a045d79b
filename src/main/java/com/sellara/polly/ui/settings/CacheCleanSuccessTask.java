package com.sellara.polly.ui.settings;


import android.view.View;
import com.sellara.polly.R;
import com.google.android.material.snackbar.Snackbar;

final class CacheCleanSuccessTask implements Runnable {
    final CacheCleanTask cleanTask;

    CacheCleanSuccessTask(CacheCleanTask cleanTask) {
        this.cleanTask = cleanTask;
    }

    @Override
    public final void run() {
        // This runs on the UI handler. It does nothing if the fragment's view is gone when clearing
        // finishes.
        View _view = cleanTask.clickListener.fragment.getView();
        if (_view == null) {
            return;
        }
        Snackbar.make(_view, cleanTask.clickListener.fragment.getString(R.string.cache_clean_success), Snackbar.LENGTH_SHORT).show();
    }
}
