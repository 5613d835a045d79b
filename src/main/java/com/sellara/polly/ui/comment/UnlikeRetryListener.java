/*
 * Snackbar retry action for a failed unlike: a click runs CommentFragment.unlikeComment again with
 * the view, comment and holder stored in the failure handler.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

final class UnlikeRetryListener implements View.OnClickListener {
   final UnlikeFailureHandler handler;

   @Override
   public final void onClick(View it) {
      UnlikeFailureHandler handler = this.handler;
      CommentFragment.unlikeComment(handler.fragment, handler.view, handler.comment, handler.holder);
   }

   UnlikeRetryListener(UnlikeFailureHandler handler) {
      this.handler = handler;
   }
}
