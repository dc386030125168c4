package com.fenvetix.pregbaby.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.stream.JsonReader
import java.io.InputStream

/**
 * Reads objects from a InputStream containing a Json array.
 *
 * The objectReader should read and consume a single object and return that object if it is valid or null.
 * If the objectReader returns null, then remaining objects will be passed again to objectReader, until
 * a valid object is found.
 *
 * A [JsonReader] is passed to the objectReader, and should be used for reading and consuming the
 * current object.
 * Since objectReader is passed to [readJsonObjectFromJsonArray] as a trailing lambda, it/this/JsonReader
 * always refers to the most recent/deepest JsonReader.  For example, if the object being read contains
 * a nested object, using "it" would read the inner object if called within nestedObjectReader, and vice
 * versa.
 *
 * Throws are caught and logged to Crashlytics, so be careful called by a suspend method.
 * A CancellationException will be logged.
 */
fun <T> InputStream.readJsonObjectFromJsonArray(objectReader: JsonReader.() -> T?): T? = runCatching {
    // use closes the stream on every path, including the early return and thrown errors, so the
    // caller's stream cannot be reused.
    use {
        val jsonReader = JsonReader(bufferedReader())
        jsonReader.beginArray() // Enter the json array.
        while (jsonReader.hasNext()) {
            // Each array element must be an object. Any other element throws, and the whole call
            // returns null.
            jsonReader.beginObject() // Enter the json object we are attempting to read
            val result = jsonReader.objectReader() // Try to read the object.
            // Returning here stops reading, so later elements are never parsed.
            if (result != null) return result // We are done: The object was read and returned.
            // If objectReader returns null without consuming every name and value of the object,
            // endObject throws and the call returns null.
            jsonReader.endObject() // We didn't read this object, so exit it and try again with the next.
        }
        jsonReader.endArray() // The end of the array (file).  We didn't read any valid object.
        return null // The stream contains no valid object.
    }
}.getOrElse {
    Log.e("Json", "while reading json object", it)
    FirebaseCrashlytics.getInstance().log(it.toString())
    null
}
