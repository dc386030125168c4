/*
 * Gson adapter that writes Joda DateTime values as their toString text and reads them back with
 * the DateTime string constructor. Input that is null, or whose getAsString throws
 * UnsupportedOperationException, becomes the current time, and only the second case is logged.
 */
package com.fenvetix.pregbaby.persistence;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import unnamed.AppLogger;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeTypeAdapter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    private static final String TAG = "DateTimeTypeAdapter";

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json != null) {
            try {
                // A string the DateTime constructor cannot parse throws IllegalArgumentException,
                // which this catch does not handle, so it reaches Gson's caller.
                return new DateTime(json.getAsString());
            }  catch (UnsupportedOperationException ex) {
                AppLogger.warn(TAG, ex, () -> deserializeErrorMessage(json));
                return new DateTime();
            }
        } else {
            return new DateTime();
        }
    }

    private static Object deserializeErrorMessage(JsonElement json) {
        return "deserializing date time: " +json;
    }

    public JsonElement serializeDateTime(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Uses DateTime.toString, whose ISO-8601 text is the form the string constructor in
        // deserialize accepts.
        return new JsonPrimitive(src.toString());
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeDateTime(src, typeOfSrc, context);
    }
}
