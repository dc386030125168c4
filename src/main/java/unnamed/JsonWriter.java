/*
 * Streaming JSON writer contract. Every method has JsonWriter as its return type, so calls can be
 * chained, such as name("a").value(1), and Closeable lets callers release it with
 * try-with-resources.
 */
package unnamed;

import java.io.Closeable;

public interface JsonWriter extends Closeable {
    JsonWriter beginArray();

    JsonWriter beginObject();

    JsonWriter endArray();

    JsonWriter endObject();

    JsonWriter name(String str);

    JsonWriter nullValue();

    JsonWriter value(double d);

    JsonWriter value(int i);

    JsonWriter value(long j);

    JsonWriter value(TextValue jsonNumber);

    JsonWriter value(String str);

    JsonWriter value(boolean z);
}
