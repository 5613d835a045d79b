/*
 * Negative-button handler for a task's denial dialog: a cancelable dialog is simply cancelled,
 * otherwise the activity held by the task is finished.
 */
package com.sellara.polly.tasks.permission.request;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelOrFinishListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        if (this.cancelable) dialog.cancel();
        else {
            Activity activity = this.task.getActivityRef().get();
            activity.finish();
        }

    }

    final PermissionTask task;
    final boolean cancelable;

    CancelOrFinishListener(PermissionTask task, boolean cancelable) {
        this.task = task;
        this.cancelable = cancelable;
    }
}
