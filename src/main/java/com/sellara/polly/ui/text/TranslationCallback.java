/*
 * One-argument Kotlin callback that shows a DataResult2 of Translation in a TranslationPanel,
 * skipping the update once the activity is destroyed.
 */
package com.sellara.polly.ui.text;

import kotlin.jvm.internal.Intrinsics;
import com.sellara.polly.R;
import com.sellara.polly.dto.Translation;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.ui.translate.TranslationPanel;

import org.jetbrains.annotations.NotNull;

final class TranslationCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
   final TextActivity activity;
   final TranslationPanel listener;

   @Override
   public kotlin.Unit invoke(Object o) {
      this.handleTranslation((DataResult2) o);
      return kotlin.Unit.INSTANCE;
   }

   public final void handleTranslation(@NotNull DataResult2<Translation> result) {
      Intrinsics.checkParameterIsNotNull(result, "it");
      // A result arriving after the activity is destroyed is dropped, so the panel is not touched.
      if (this.activity.isDestroyed()) {
         return;
      }

      if (result.getSucceeded()) {
         TranslationPanel panel = this.listener;
         Translation translation = result.getData();
         // A succeeded result must carry data; null throws instead of binding.
         if (translation == null) {
            Intrinsics.throwNpe();
         }

         panel.bind(translation);
      } else {
         TranslationPanel panel = this.listener;
         // On failure an empty Translation whose query holds the network_error string is bound, so
         // the panel shows that message where the query would be.
         Translation translation = new Translation();
         translation.setQuery(this.activity.getString(R.string.network_error));
         panel.bind(translation);
      }

   }

   TranslationCallback(TextActivity activity, TranslationPanel listener) {
      super(1);
      this.activity = activity;
      this.listener = listener;
   }
}
