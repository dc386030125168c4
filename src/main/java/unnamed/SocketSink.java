/*
 * Writes buffered bytes to a socket's output stream, with each blocking call bounded by a
 * SocketAsyncTimeout. Every write, flush and close runs between timeout.enter() and
 * timeout.exit(). When exit reports that the deadline passed, an IOException is replaced by a
 * timeout exception, and a call that otherwise succeeded also throws one. The socket and an
 * AtomicInteger of close bits come from the SharedHelper; close updates those bits with
 * compare-and-set to choose between shutting down output and closing the whole socket. Checked
 * exceptions escape through rethrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class SocketSink implements Sink2 {
    public final SharedHelper socketHolder;
    public final OutputStream outputStream;
    public final SocketAsyncTimeout timeout;

    public SocketSink(SharedHelper socketHolder) throws IOException {
        this.socketHolder = socketHolder;
        Socket socket = (Socket) socketHolder.primary;
        this.outputStream = socket.getOutputStream();
        this.timeout = new SocketAsyncTimeout(socket);
    }

    @Override
    public final void close() {
        try {
            OutputStream outputStream = this.outputStream;
            SharedHelper socketHolder = this.socketHolder;
            AsyncTimeoutBase timeout = this.timeout;
            timeout.enter();
            boolean throwOnTimeout = false;
            try {
                try {
                    AtomicInteger state = (AtomicInteger) socketHolder.secondary;
                    Socket socket = (Socket) socketHolder.primary;
                    int newState;
                    // Sets the "output closed" bit once; 0 means it was already set
                    while (true) {
                        int current = state.get();
                        if ((current & 1) != 0) {
                            newState = 0;
                            break;
                        }
                        newState = current | 1;
                        if (state.compareAndSet(current, newState)) {
                            break;
                        }
                    }
                    if (newState != 0) {
                        // Example: state 0 becomes 1, so only output is shut down. State 2 becomes
                        // 3, both bits set, so the whole socket is closed. State 1 or 3 yields 0,
                        // and close does nothing.
                        if (newState != 3) {
                            if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                outputStream.flush();
                                try {
                                    socket.shutdownOutput();
                                } catch (UnsupportedOperationException unused) {
                                    // Where half-close is unsupported, closing the stream is the
                                    // fallback.
                                    outputStream.close();
                                }
                                // A passed deadline becomes a thrown timeout only when something
                                // was actually shut down or closed.
                                throwOnTimeout = true;
                            }
                        } else {
                            socket.close();
                            throwOnTimeout = true;
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (IOException e) {
                    // After a deadline has passed, the IOException becomes the cause of the
                    // timeout exception.
                    throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit() && throwOnTimeout) {
                throw timeout._access$newTimeoutException(null);
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    @Override
    public final void flush() {
        try {
            AsyncTimeoutBase timeout = this.timeout;
            timeout.enter();
            try {
                try {
                    this.outputStream.flush();
                    Unit unit = Unit.INSTANCE;
                } catch (IOException e) {
                    throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw timeout._access$newTimeoutException(null);
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    @Override
    public final BaseTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        // Shows the wrapped socket, as in sink(<socket>).
        return "sink(" + ((Socket) this.socketHolder.primary) + ")";
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        try {
            // Checks byteCount against source.size before any bytes leave the buffer.
            Optional2.checkRange(source.size, 0L, byteCount);
            while (byteCount > 0) {
                SocketAsyncTimeout timeout = this.timeout;
                // The deadline is checked before each segment, so a long write stops between
                // segments once the deadline passes.
                timeout.throwIfReached();
                BufferSegment head = source.head;
                // At most one segment is written per pass. Example: byteCount 100 with 60 readable
                // bytes in the head writes 60 and pops that segment, then writes the remaining 40
                // from the next segment, whose pos advances by 40.
                int toWrite = (int) Math.min(byteCount, head.limit - head.pos);
                timeout.enter();
                try {
                    try {
                        this.outputStream.write(head.data, head.pos, toWrite);
                        Unit unit = Unit.INSTANCE;
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                if (timeout.exit()) {
                    throw timeout._access$newTimeoutException(null);
                }
                int pos = head.pos + toWrite;
                head.pos = pos;
                long written = toWrite;
                byteCount -= written;
                source.size -= written;
                // A fully read segment is unlinked from the buffer and handed to the recycler, so
                // it must not be used after this.
                if (pos == head.limit) {
                    source.head = head.next();
                    SegmentRecycler.recycle(head);
                }
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable pass through unchanged. The RuntimeException
        // return type exists only so callers can write throw rethrow(...); the method never
        // returns.
        throw (T) thrown;
    }
}
