package com.sellara.polly.ui.text;

import com.sellara.polly.dto.Translation;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.repo.TranslationCache;

import org.jetbrains.annotations.NotNull;

final class TranslationFetcher extends b.d.b.j<DataResult2<Translation>> implements b.d.a.a_2<DataResult2<Translation>> {
   final String query;

   @Override
   @NotNull
   public final DataResult2<Translation> b() {
      // The query is fixed at construction, so every new lookup needs a new instance.
      return TranslationCache.INSTANCE.translate(this.query);
   }

   TranslationFetcher(String query) {
      super(0);
      this.query = query;
   }
}
