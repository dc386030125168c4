/*
 * Wraps a DataReader so extractor code can peek ahead without consuming bytes, then read or skip
 * those same bytes. buffer[0, bufferLimit) holds bytes already fetched from the source starting at
 * position, and bufferPosition is the peek offset inside that range. Peek calls fill and grow the
 * buffer but move only bufferPosition. Read and skip calls drain the front of the buffer through
 * discardBufferedBytes, which also resets the peek offset, then go to the source and advance
 * position. Every source access goes through readFromSource, which decides whether end of input
 * comes back as -1.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.Arrays;

public final class DefaultExtractorInput implements ExtractorInput {
    public final DataReader dataSource;
    public final long length;
    public final byte[] skipBuffer;
    public byte[] buffer;
    /**
     * Absolute stream offset of buffer[0]. It moves on reads and skips, never on peeks.
     */
    public long position;
    public int bufferLimit;
    public int bufferPosition;

    static {
        ModuleRegistry.registerModule("media3.extractor");
    }

    public DefaultExtractorInput(DataReader dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.length = length;
        this.buffer = new byte[65536];
        // Scratch target for skipped bytes, so a single source read while skipping fetches at most
        // 4096 bytes.
        this.skipBuffer = new byte[4096];
    }

    @Override
    public final void peekFully(int i, int i2, byte[] bArr) {
        tryPeekFully(bArr, i, i2, false);
    }

    @Override
    public final int peek(int i, int i2, byte[] bArr) {
        int i3;
        ensureBufferCapacity(i2);
        int i4 = this.bufferLimit;
        int i5 = this.bufferPosition;
        int i6 = i4 - i5;
        // With no fetched-but-unpeeked bytes left, one source read of up to i2 bytes is made, and
        // it may return -1. Otherwise only the buffered bytes are returned, even if there are
        // fewer than i2.
        if (i6 == 0) {
            i3 = readFromSource(this.buffer, i5, i2, 0, true);
            if (i3 == -1) {
                return -1;
            }
            this.bufferLimit += i3;
        } else {
            i3 = Math.min(i2, i6);
        }
        System.arraycopy(this.buffer, this.bufferPosition, bArr, i, i3);
        this.bufferPosition += i3;
        return i3;
    }

    @Override
    public final boolean trySkipFully(int i, boolean z) {
        int min = Math.min(this.bufferLimit, i);
        discardBufferedBytes(min);
        while (min < i && min != -1) {
            byte[] bArr = this.skipBuffer;
            // Passing -min as the offset and min as bytes done makes readFromSource write at
            // skipBuffer[0] and request min(i - min, 4096) bytes. For example, from min 100 with i
            // 10000 it requests 4096 and returns 4196 if all of them arrive.
            min = readFromSource(bArr, -min, Math.min(i, bArr.length + min), min, z);
        }
        // -1 can only appear while min is still 0, because readFromSource returns -1 only when no
        // bytes were done yet.
        if (min != -1) {
            this.position += min;
        }
        return min != -1;
    }

    @Override
    public final boolean tryPeekFully(byte[] bArr, int i, int i2, boolean z) {
        if (!tryAdvancePeekPosition(i2, z)) {
            return false;
        }
        System.arraycopy(this.buffer, this.bufferPosition - i2, bArr, i, i2);
        return true;
    }

    @Override
    public final void resetPeekPosition() {
        // Keeps the buffered bytes, so the next peek starts again at the read position.
        this.bufferPosition = 0;
    }

    @Override
    public final boolean tryReadFully(byte[] bArr, int i, int i2, boolean z) {
        int min;
        int i3 = this.bufferLimit;
        if (i3 == 0) {
            min = 0;
        } else {
            min = Math.min(i3, i2);
            System.arraycopy(this.buffer, 0, bArr, i, min);
            discardBufferedBytes(min);
        }
        while (min < i2 && min != -1) {
            min = readFromSource(bArr, i, i2, min, z);
        }
        if (min != -1) {
            this.position += min;
        }
        return min != -1;
    }

    @Override
    public final long getPeekPosition() {
        return this.position + this.bufferPosition;
    }

    @Override
    public final long getLength() {
        return this.length;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void advancePeekPosition(int i) {
        tryAdvancePeekPosition(i, false);
    }

    @Override
    public final int skip(int i) {
        // Skips at most once: either buffered bytes only, or, if none are buffered, one source
        // read of up to min(i, 4096) bytes that may return -1.
        int min = Math.min(this.bufferLimit, i);
        discardBufferedBytes(min);
        if (min == 0) {
            byte[] bArr = this.skipBuffer;
            min = readFromSource(bArr, 0, Math.min(i, bArr.length), 0, true);
        }
        if (min != -1) {
            this.position += min;
        }
        return min;
    }

    @Override
    public final void skipFully(int i) {
        trySkipFully(i, false);
    }

    @Override
    public final boolean tryAdvancePeekPosition(int i, boolean z) {
        ensureBufferCapacity(i);
        int i2 = this.bufferLimit - this.bufferPosition;
        while (i2 < i) {
            i2 = readFromSource(this.buffer, this.bufferPosition, i, i2, z);
            if (i2 == -1) {
                return false;
            }
            // The limit tracks the running total, so bytes fetched before a later -1 stay
            // buffered.
            this.bufferLimit = this.bufferPosition + i2;
        }
        this.bufferPosition += i;
        return true;
    }

    public final void ensureBufferCapacity(int i) {
        int i2 = this.bufferPosition + i;
        if (i2 > this.buffer.length) {
            byte[] copyOf = this.buffer;
            // Arrays.copyOf keeps the existing bytes. The size comes from
            // ContentTypeResolver.clamp over double the current length, needed+65536 and
            // needed+524288.
            this.buffer = Arrays.copyOf(copyOf, ContentTypeResolver.clamp(copyOf.length * 2, 65536 + i2, i2 + 524288));
        }
    }

    public final int readFromSource(byte[] bArr, int i, int i2, int i3, boolean z) {
        try {
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            int read = this.dataSource.read(bArr, i + i3, i2 - i3);
            // The result is -1 only when nothing was read yet in this request and z allows it.
            // Otherwise ErrorReporter.endOfInput is called and 0 is returned.
            if (read == -1) {
                if (i3 == 0 && z) {
                    return -1;
                }
                ErrorReporter.endOfInput();
                return 0;
            }
            // Running total: with 300 bytes done and 200 read now, this returns 500.
            return i3 + read;
        } catch (Throwable th) {
            // rethrow passes the original exception on unwrapped, so IOExceptions from the source
            // escape a method that declares none.
            throw rethrow(th);
        }
    }

    public final void discardBufferedBytes(int i) {
        int i2 = this.bufferLimit - i;
        this.bufferLimit = i2;
        this.bufferPosition = 0;
        byte[] bArr = this.buffer;
        // Shrinks when more than 524288 bytes would sit unused. For example, a 1048576-byte buffer
        // with 1000 bytes left becomes a new 66536-byte array.
        if (i2 < bArr.length - 524288) {
            bArr = new byte[i2 + 65536];
        }
        System.arraycopy(this.buffer, i, bArr, 0, i2);
        this.buffer = bArr;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        int min;
        int i3 = this.bufferLimit;
        if (i3 == 0) {
            min = 0;
        } else {
            min = Math.min(i3, i2);
            System.arraycopy(this.buffer, 0, bArr, i, min);
            discardBufferedBytes(min);
        }
        if (min == 0) {
            min = readFromSource(bArr, i, i2, 0, true);
        }
        if (min != -1) {
            this.position += min;
        }
        return min;
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) {
        tryReadFully(bArr, i, i2, false);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
