/*
 * Wraps an input stream so that I/O errors pass through handleIoError, which always rethrows the
 * same exception, and so that read counts reach the onBytesRead hook. Because handleIoError never
 * returns, the fallback values after each call only satisfy the compiler. A volatile closed flag
 * makes available report 0 once close has succeeded.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class GuardedInputStream extends FilterInputStream {

    public final EventFilterLambda errorHandler;
    public final DeepLinkHandler2 tracker;
    public volatile boolean closed;

    /**
     * Runs before the superclass constructor to unwrap the source's stream; a null origin is
     * logged and then ends in a NullPointerException from throw null.
     */
    private static InputStream checkOrigin(FileSourceBuffer e) {
        StreamOrigin origin = e.origin;
        if (origin == null) {
            Logger.logVerbose("origin == null");
            throw null;
        }
        return origin.stream;
    }

    @Override
    public int available() throws IOException {
        // No inner stream, or a finished close, gives 0 rather than an error.
        if (in == null || closed) {
            return 0;
        }
        try {
            return in.available();
        } catch (IOException e) {
            handleIoError(e);
            return 0;
        }
    }

    @Override
    public void close() throws IOException {
        // closed is set only after the inner close returns normally; a failing close rethrows
        // before reaching the flag.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                handleIoError(e);
            } catch (Exception e) {
                // Non-I/O exceptions from close are wrapped so callers see only IOException.
                handleIoError(new IOException(e));
            }
        }
        closed = true;
    }

    /**
     * The count is -1 at end of stream; the base version only null-checks tracker.
     */
    public void onBytesRead(int count) {
        tracker.getClass();
    }

    public final void handleIoError(IOException e) throws IOException {
        errorHandler.getClass();
        throw e;
    }

    @Override
    public synchronized void mark(int readLimit) {
        if (in != null) {
            in.mark(readLimit);
        }
    }

    @Override
    public boolean markSupported() {
        // False when there is no inner stream, so mark and reset are not offered then.
        return in != null && in.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int input = in.read();
            // A single-byte read reports 1, or -1 at end of stream, so the hook sees the same
            // convention as the array reads.
            int bytesRead = input != -1 ? 1 : -1;
            onBytesRead(bytesRead);
            return input;
        } catch (IOException e) {
            handleIoError(e);
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        try {
            in.reset();
        } catch (IOException e) {
            handleIoError(e);
        }
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            return in.skip(n);
        } catch (IOException e) {
            handleIoError(e);
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            int input = in.read(buffer);
            onBytesRead(input);
            return input;
        } catch (IOException e) {
            handleIoError(e);
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            int input = in.read(buffer, byteOffset, byteCount);
            onBytesRead(input);
            return input;
        } catch (IOException e) {
            handleIoError(e);
            return -1;
        }
    }

    /**
     * Both constructors install the same error handler and tracker; only the source of the inner
     * stream differs.
     */
    public GuardedInputStream(FileSourceBuffer e) {
        super(checkOrigin(e));
        this.errorHandler = new EventFilterLambda(7);
        this.tracker = DeepLinkHandler2.INSTANCE;
    }

    public GuardedInputStream(InputStream inputStream) {
        super(inputStream);
        this.errorHandler = new EventFilterLambda(7);
        this.tracker = DeepLinkHandler2.INSTANCE;
    }
}
