package com.dalrivan.aldes.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * (De)serializes dates as ISO-8601 strings in UTC, written as "yyyy-MM-dd'T'HH:mm:ss'Z'". Reading
 * also takes milliseconds and offsets other than Z ("+01:00").
 */
public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat mWriteFormat;
    /**
     * Tried in order; X reads both "Z" and "+01:00".
     */
    private final DateFormat[] mReadFormats;

    public GsonUTCDateAdapter() {
        mWriteFormat = utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        mReadFormats = new DateFormat[]{
                utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                utcFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
        };
    }

    private static DateFormat utcFormat(String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    // SimpleDateFormat is not thread-safe, and one Gson may be used by several threads.
    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(mWriteFormat.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        String text = json.getAsString();
        for (DateFormat format : mReadFormats) {
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // The whole string must be read, so a longer form is not cut short by a shorter one.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw new JsonParseException("Unparseable date: \"" + text + "\"");
    }
}
