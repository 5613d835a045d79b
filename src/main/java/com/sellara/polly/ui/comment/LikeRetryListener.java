/*
 * Snackbar retry action for a failed like: a click runs CommentFragment.likeComment again with the
 * view, comment and holder stored in the failure handler.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

final class LikeRetryListener implements View.OnClickListener {
   final LikeFailureHandler handler;

   @Override
   public final void onClick(View it) {
      LikeFailureHandler handler = this.handler;
      CommentFragment.likeComment(handler.fragment, handler.view, handler.comment, handler.holder);
   }

   LikeRetryListener(LikeFailureHandler handler) {
      this.handler = handler;
   }
}
