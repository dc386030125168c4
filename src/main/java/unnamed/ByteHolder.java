/*
 * Builds a holder pairing an item list with a wrapper over an empty ISO-8859-1 byte array.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ByteHolder {
    public final List items;
    public final ByteWrapper data;

    public ByteHolder() {
        // Starts out with an empty byte payload
        byte[] bytes = "".getBytes(Charset.forName("ISO_8859_1"));

        // Stores whatever CollectionsKt.i0 returns for a fresh empty list.
        this.items = CollectionsKt.i0(new ArrayList(0));
        this.data = new ByteWrapper(bytes);
    }
}
