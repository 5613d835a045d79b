/*
 * Retrofit interface for looking up the translation of a single word, returned as a DataResult2
 * wrapping a Translation. The word travels as a query parameter and the key as a request header. A
 * Defaults helper supplies a fixed key when the caller omits it.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.Translation;
import com.sellara.polly.dto.x.DataResult2;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DictApi {
    // Static helper that fills in the default key header
    final class Defaults {
        @POST("/dic/translate")
        @NotNull public static Call translate$default(DictApi $receiver, String word, String authKey, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: translate");
            }
            // Example: n = 2 replaces the passed authKey with the fixed string, while word is
            // always sent as given.
            if ((n & 2) != 0) authKey = "YOUR_TRANSLATE_KEY";
            return $receiver.translate(word, authKey);
        }
    }

    @POST("/dic/translate")
    @NotNull Call<DataResult2<Translation>> translate(@Query("word") @NotNull String word,
                                                      @Header("aq8mxu") @NotNull String authKey);
}
