/*
 * Wraps another Sink2 so each close, flush and write runs inside the AsyncTimeout's enter()/exit()
 * window, and an expired deadline surfaces as the timeout's own exception. write() cuts the
 * requested byte count into chunks of whole buffer segments and gives each chunk its own window,
 * so the deadline bounds one chunk rather than the full transfer. Checked exceptions escape the
 * undeclared signatures through rethrow().
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;

public final class AsyncSink implements Sink2 {
    /**
     * Returned by timeout(), so deadlines set through that getter govern the enter()/exit()
     * windows used here.
     */
    public final AsyncTimeout timeout;
    /**
     * The wrapped sink; every call is forwarded to it unchanged.
     */
    public final Sink2 sink;

    public AsyncSink(AsyncTimeout timeout, Sink2 sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    // Each operation runs between enter() and exit(); a timed-out exit turns the
    // failure (or a successful call) into a timeout exception.
    @Override
    public final void close() {
        try {
            Sink2 sink2 = this.sink;
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    sink2.close();
                    Unit unit = Unit.INSTANCE;
                } catch (IOException e) {
                    // exit() returning true means the deadline passed during the call, so the I/O
                    // error becomes the cause of the timeout exception; otherwise it is thrown as
                    // is.
                    throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                asyncTimeout.exit();
                throw e;
            }
            // Reached only when the call returned normally; a timed-out exit still fails the call,
            // with no cause attached.
            if (asyncTimeout.exit()) {
                throw asyncTimeout._access$newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            Sink2 sink2 = this.sink;
            AsyncTimeout asyncTimeout = this.timeout;
            asyncTimeout.enter();
            try {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    sink2.flush();
                    Unit unit = Unit.INSTANCE;
                } catch (IOException e) {
                    throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                asyncTimeout.exit();
                throw e;
            }
            if (asyncTimeout.exit()) {
                throw asyncTimeout._access$newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "AsyncTimeout.sink(" + this.sink + ')';
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        try {
            // Throws NullPointerException for a null source before anything is written.
            source.getClass();
            Optional2.checkOffsetAndCount(source.size, 0L, byteCount);
            long remaining = byteCount;
            while (true) {
                long toWrite = 0;
                if (remaining <= 0) {
                    return;
                }
                BufferSegment segment = source.head;
                segment.getClass();
                // Sum whole segments until 64 KiB or the remaining count is reached
                while (true) {
                    // Example: with 8192-byte segments and 100000 bytes to go, eight segments
                    // reach 65536 and end the chunk; the next pass has 34464 left, and the fifth
                    // segment (40960 in total) caps it at 34464. A chunk can pass 65536 when the
                    // last segment added is large.
                    if (toWrite >= 65536) {
                        break;
                    }
                    toWrite += segment.limit - segment.pos;
                    if (toWrite >= remaining) {
                        toWrite = remaining;
                        break;
                    }
                    segment = segment.next;
                    segment.getClass();
                }
                Sink2 sink2 = this.sink;
                AsyncTimeout asyncTimeout = this.timeout;
                asyncTimeout.enter();
                try {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        sink2.write(source, toWrite);
                        Unit unit = Unit.INSTANCE;
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                // Decremented only after the chunk's window closes without timing out; any
                // exception ends the loop with the rest unwritten.
                remaining -= toWrite;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions pass through callers that declare none;
        // the return type exists only so call sites can write throw rethrow(...).
        throw (T) thrown;
    }
}
