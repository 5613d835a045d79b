/*
 * Memoizes dictionary lookups in a static HashMap keyed by the exact word, so "Run" and "run" are
 * separate entries. Only a succeeded result with data is stored, and a failed lookup is retried on
 * the next call. Stored entries are never removed.
 */
package com.sellara.polly.repo;

import com.sellara.polly.api.DictApi;
import com.sellara.polly.dto.Translation;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.UiHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TranslationCache {
    private final static HashMap<String, DataResult2<Translation>> cache = new HashMap<>(100);

    public final static TranslationCache INSTANCE = new TranslationCache();

    private TranslationCache() {
    }


    @NotNull
    public final DataResult2<Translation> translate(@NotNull String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        // A hit returns the same result object every time without sending a request.
        DataResult2<Translation> dataResult2 = cache.get(word);
        if (dataResult2 != null)
            return dataResult2;
        dataResult2 = UiHelper.executeDataResult2$default(UiHelper.INSTANCE, DictApi.Defaults.translate$default(ApiManager.INSTANCE.getDic2(), word, null, 2, null), 0, 2, null);
        if (dataResult2.getSucceeded() && dataResult2.getData() != null)
            cache.put(word, dataResult2);
        return dataResult2;
    }

}
