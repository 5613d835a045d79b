/*
 * Gson deserializer that turns a JSON string such as "yyyy-MM-dd HH:mm:ss" text into a Date,
 * parsed with the CHINA locale.
 */
package com.sellara.polly.tasks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateDeserializer implements JsonDeserializer<Date> {
    public static final DateDeserializer INSTANCE = new DateDeserializer();

    @Override
    public final Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // A fresh formatter per call means no SimpleDateFormat instance is shared between
            // calls; text not matching the pattern raises ParseException.
            return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).parse(json.getAsString());
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked parse failure without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    DateDeserializer() {
    }
}
