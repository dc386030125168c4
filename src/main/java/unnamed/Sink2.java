/*
 * Byte sink fed from a Buffer2, with close and flush redeclared without IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink2 extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    SinkTimeout timeout();

    void write(Buffer2 source, long byteCount);
}
