/*
 * Follow-up that FavoriteActionTask posts through the fragment's handler. run passes the task's
 * fragment, position, article and adapter, together with the success flag of the like call, to the
 * fragment's showRestoreResult.
 */
package com.sellara.polly.ui.favorite;

import com.sellara.polly.dto.x.MessageResultX;
import com.sellara.polly.ui.article.ArticleAdapter;

final class FavoriteActionResultRunnable implements Runnable {

    final FavoriteActionTask task;
    final MessageResultX result;

    @Override
    public final void run() {
        FavoriteActionTask actionTask = this.task;
        // The success flag is read when run executes, from the result captured at construction.
        FavoriteFragment.showRestoreResult(actionTask.fragment, actionTask.position, actionTask.article,
            this.result.getSucceeded(), (ArticleAdapter) this.task.adapter);
    }


    FavoriteActionResultRunnable(FavoriteActionTask task, MessageResultX result) {
        this.task = task;
        this.result = result;
    }
}
