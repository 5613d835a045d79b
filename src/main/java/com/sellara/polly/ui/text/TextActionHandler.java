/*
 * Contract exposing a reading percentage and the current, possibly null, Text, plus callbacks for
 * actions such as comment, favorite, share, reload and finish.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.entity.Text;

import org.jetbrains.annotations.Nullable;

public interface TextActionHandler {
   float getPercentage();

   void getSelectedText();

   @Nullable
   Text getText();

   void onCommentClick();

   void onCopyShareLinkClick();

   void onCopyUrlClick();

   void onFavoriteClick();

   void onFinish();

   void onGoToTopClick();

   void onJumpClick();

   void onReadOriginClick();

   void onReadSettingsClick();

   void onReloadClick();

   void onShareClick();
}
