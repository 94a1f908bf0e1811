/*
 * Retrofit endpoint for news search by terms and language, plus a Gson date adapter for the dates
 * in those responses. The adapter shares one SimpleDateFormat set to GMT. The deserializer turns
 * null, empty or unparsable values into the epoch, Date(0), instead of failing. The serializer
 * writes dates back in the same pattern.
 */
package de.selnodor.traderradar.backend;

import kotlin.jvm.internal.Intrinsics;
import app.stockdata.NewsResponse;
import app.logging.AppLogger;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;


public interface GNewsApi {
    /**
     * The same object as GNewsDateAdapter.INSTANCE.
     */
    public static final GNewsDateAdapter instance = GNewsDateAdapter.INSTANCE;

    @GET("news/gnews.php")
    Call<NewsResponse> getNewsFor(@Query("search") String searchTerms, @Query("lang") String lang);

    public static final class GNewsDateAdapter {
        static final GNewsDateAdapter INSTANCE;
        /**
         * Parses dates such as "Tue, 03 Mar 2020 14:05:00 GMT" in GMT. Locale.US keeps day and
         * month names in English whatever the device locale is.
         */
        private static final DateFormat DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        /**
         * Method references that adapt the static methods to Gson's deserializer and serializer
         * interfaces; the getters below return them.
         */
        private static final JsonDeserializer<Date> deserializer = GNewsDateAdapter::deserialize;
        private static final JsonSerializer<Date> serializer = GNewsDateAdapter::serialize;

        private GNewsDateAdapter() {
        }

        static {
            // The quoted 'GMT' in the pattern is literal text, not a parsed zone, so this time
            // zone alone decides how parsed and formatted times are read. It is set before
            // INSTANCE exists.
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
            GNewsDateAdapter gNewsDateAdapter = new GNewsDateAdapter();
            INSTANCE = gNewsDateAdapter;
        }

        public static JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
            return serializeDate(date, type, context);
        }

        public static Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return deserializeDate(json, type, context);
        }

        private static final Date deserializeDate(JsonElement json, Type type, JsonDeserializationContext context) {
            GNewsDateAdapter adapter = INSTANCE;
            Intrinsics.checkNotNullExpressionValue(json, "json");
            return adapter.parseDate(json, DATE_FORMAT);
        }

        private static final JsonElement serializeDate(Date date, Type type, JsonSerializationContext context) {
            // Writes the date as a JSON string in the same pattern, in GMT.
            return new JsonPrimitive(DATE_FORMAT.format(date));
        }

        /**
         * Returns the epoch for JSON null or an empty string. When parsing fails, it logs the
         * error with the raw JSON and also returns the epoch, so callers cannot tell a failure
         * from a real epoch value.
         */
        private final Date parseDate(JsonElement json, DateFormat format) {
            Date parse;
            if (!json.isJsonNull()) {
                CharSequence it = json.getAsString();
                Intrinsics.checkNotNullExpressionValue(it, "json.asString");
                if (!(it.length() == 0)) {
                    String raw = json.getAsString();
                    try {
                        // The format object is shared by all calls, and SimpleDateFormat is not
                        // thread-safe, so parsing is serialized on it.
                        synchronized (format) {
                            parse = format.parse(raw);
                        }
                    } catch (Exception ex) {
                        AppLogger.INSTANCE.logError(ex, "JSON: " + json);
                        parse = new Date(0L);
                    }
                    Intrinsics.checkNotNullExpressionValue(parse, "{\n                val js\u2026          }\n            }");
                    return parse;
                }
            }
            return new Date(0L);
        }

        public final JsonDeserializer<Date> getDeserializer() {
            return deserializer;
        }

        public final JsonSerializer<Date> getSerializer() {
            return serializer;
        }
    }
}
