package util

import android.util.JsonReader
import java.io.InputStream

/**
 * Streams a JSON array of objects: [readObject] runs inside each object (the reader positioned on
 * its first name) and the first non-null result is returned. The stream is closed either way.
 */
object JsonStreams {

    fun <T> parse(input: InputStream, readObject: JsonReader.() -> T?): T? {
        JsonReader(input.bufferedReader()).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                val value = reader.readObject()
                reader.endObject()
                if (value != null) return value
            }
            reader.endArray()
        }
        return null
    }
}
