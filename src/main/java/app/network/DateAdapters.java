/*
 * Converts Date to and from JSON in New York time with a US locale. Numbers are read as epoch
 * milliseconds, and strings are tried against the patterns in order; the serializer always writes
 * the first pattern.
 */
package app.network;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Gson adapters for dates in New York time: the serializer writes date and time, the deserializer
 * reads that, a plain date ("2020-03-02", the chart keys), an ISO date-time or epoch milliseconds.
 */
public final class DateAdapters {
    public static final DateAdapters INSTANCE = new DateAdapters();
    /**
     * Order matters because parse reads only a leading prefix: with the date-only pattern first,
     * "2020-03-02 10:00:00" would parse as midnight.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private final JsonDeserializer<Date> newYorkDateDeserializer = (json, type, context) -> {
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isNumber()) {
            return new Date(value.getAsLong());
        }
        for (String pattern : PATTERNS) {
            try {
                return format(pattern).parse(value.getAsString());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        throw new JsonParseException("Unparseable date: " + value);
    };

    private final JsonSerializer<Date> newYorkDateTimeSerializer = (date, type, context) -> new JsonPrimitive(format(PATTERNS[0]).format(date));

    private DateAdapters() {
    }

    /**
     * A new SimpleDateFormat is built on each call, since that class keeps mutable state and is
     * not thread-safe.
     */
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        format.setLenient(false);
        return format;
    }

    public final JsonDeserializer<Date> getNewYorkDateDeserializer() {
        return newYorkDateDeserializer;
    }

    public final JsonSerializer<Date> getNewYorkDateTimeSerializer() {
        return newYorkDateTimeSerializer;
    }
}
