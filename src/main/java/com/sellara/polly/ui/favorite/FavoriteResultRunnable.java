/*
 * Follow-up to FavoriteToggleTask: run passes the task's fragment, position, article and adapter,
 * with the success flag of the unlike call, to the fragment's showRemoveResult.
 */
package com.sellara.polly.ui.favorite;

import com.sellara.polly.dto.x.MessageResultX;

final class FavoriteResultRunnable implements Runnable {

    final FavoriteToggleTask task;
    final MessageResultX result;

    @Override
    public final void run() {
        FavoriteToggleTask toggleTask = this.task;
        FavoriteFragment.showRemoveResult(toggleTask.fragment, toggleTask.position, toggleTask.article, this.result.getSucceeded(),
            toggleTask.adapter);
    }


    FavoriteResultRunnable(FavoriteToggleTask task, MessageResultX result) {
        this.task = task;
        this.result = result;
    }
}
