package com.sellara.polly.ui.text;

import com.sellara.polly.dto.Color2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks from the text screen to its host; setSelectedText accepts null.
 */
public interface TextActionListener {
   void onCancel();

   void onDismiss();

   void setCommentCount(int count);

   void setFavorite(boolean favorite);

   void setSelectedText(@Nullable String selectedText);

   void setLoading(boolean loading);

   void setSummaryColor(@NotNull Color2 color);
}
