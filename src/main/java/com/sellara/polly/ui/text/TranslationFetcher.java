/*
 * Zero-argument Kotlin function that returns TranslationCache's translation of the stored query, a
 * DataResult2 of Translation, the same result type TranslationCallback handles.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.Translation;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.TranslationCache;

import org.jetbrains.annotations.NotNull;

final class TranslationFetcher extends kotlin.jvm.internal.Lambda<DataResult2<Translation>> implements kotlin.jvm.functions.Function0<DataResult2<Translation>> {
   final String query;

   @Override
   @NotNull
   public final DataResult2<Translation> invoke() {
      // Each invoke calls translate again with the same query.
      return TranslationCache.INSTANCE.translate(this.query);
   }

   TranslationFetcher(String query) {
      super(0);
      this.query = query;
   }
}
