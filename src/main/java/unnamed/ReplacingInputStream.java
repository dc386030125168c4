/*
 * Guarded stream whose close swaps the inner stream for EmptyInput.STREAM instead of closing it,
 * so the original stays open and the closed flag stays false.
 */
package unnamed;

import java.io.InputStream;

public final class ReplacingInputStream extends GuardedInputStream {

    @Override
    public final void close() {
        in = EmptyInput.STREAM;
    }

    public ReplacingInputStream(InputStream fileSourceBuffer) {

        super(fileSourceBuffer);
    }
}
