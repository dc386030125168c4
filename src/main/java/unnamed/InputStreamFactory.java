/*
 * Declares InputStream as its target type and wraps each stream given to createHandler in a
 * StreamFetcher that shares one BufferPool.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamFactory implements ComponentFactory {
    public final BufferPool pool;

    public InputStreamFactory(BufferPool pool) {
        this.pool = pool;
    }

    @Override
    public final Class getTargetClass() {
        return InputStream.class;
    }

    @Override
    public final DataHandler createHandler(Object data) {
        InputStream stream = (InputStream) data;
        return new StreamFetcher(stream, pool);
    }
}
