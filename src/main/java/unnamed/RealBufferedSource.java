/*
 * Reads typed values, lines, strings and byte strings from a stream source through a buffer that
 * this object owns. Before decoding, each read calls request or require, which pull 8192-byte
 * chunks from the source until enough bytes are buffered, and then hand the decoding to the
 * buffer. After each refill, searches rescan only the data that is new or that could form part of
 * a match. Once close runs, the closed flag makes the guarded operations fail, and the buffer is
 * cleared.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import kotlin.text.CharsKt;
import kotlin.text.Charsets;

public final class RealBufferedSource implements BufferedInput {
    /**
     * Set by close. It is checked by request, read, skip, indexOf, select, rangeEquals and
     * exhausted before they touch the buffer.
     */
    public boolean closed;

    public final StreamSource source;

    /**
     * Holds bytes that have been pulled from source but not yet consumed; reads take bytes from
     * its front.
     */
    public final Buffer2 buffer;

    /**
     * Reads a line that ends in \n or \r\n and whose content is at most limit bytes long. The
     * search window is limit + 1 bytes wide, so a \n sitting right after limit bytes still counts.
     * For example, limit 5 scans indexes 0 to 5.
     */
    @Override
    public final String readUtf8LineStrict(long limit) {
        try {
            if (limit >= 0L) {
                long scanLength;
                // Long.MAX_VALUE means no limit, and adding 1 to it would overflow to a negative
                // value.
                if (limit == Long.MAX_VALUE) {
                    scanLength = Long.MAX_VALUE;
                } else {
                    scanLength = limit + 1L;
                }
                long newline = indexOf((byte) 10, 0L, scanLength);
                Buffer2 buffer = this.buffer;
                if (newline != -1L) {
                    return BufferUtils.readLine(buffer, newline);
                }
                // When no \n is found, the one accepted case is a \r at scanLength - 1 followed by
                // a \n at scanLength. For example, with limit 5, "abcde\r\n" passes because the \r
                // pushes the \n one byte past the window.
                if (scanLength >= Long.MAX_VALUE || !request(scanLength) || buffer.getByte(scanLength - 1L) != 13
                        || !request(scanLength + 1L) || buffer.getByte(scanLength) != 10) {
                    // The error message previews at most the first 32 buffered bytes, which are
                    // copied into a separate buffer for the message.
                    Buffer2 data = new Buffer2();
                    buffer.copyTo(0L, data, Math.min(32L, buffer.size));
                    throw new EOFException("\\n not found: limit=" + Math.min(buffer.size, limit) + " content="
                            + data.readByteString(data.size).utf8() + "\u2026");
                }
                return BufferUtils.readLine(buffer, scanLength);
            }
            Failures.throwArgument(MessageText.withValue(limit, "limit < 0: "));
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String readUtf8LineStrict() {
        return readUtf8LineStrict(Long.MAX_VALUE);
    }

    /**
     * Searches for the byte string and keeps reading from the source until it is found or the
     * source ends, in which case it returns -1.
     */
    @Override
    public final long indexOf(ByteString byteString) {
        byteString.getClass();
        if (this.closed) {
            Failures.throwClosed("closed");
            return 0L;
        }
        long fromIndex = 0;
        while (true) {
            Buffer2 buffer = this.buffer;
            long indexOf = buffer.indexOf(fromIndex, byteString);
            if (indexOf != -1) {
                return indexOf;
            }
            long lastBufferSize = buffer.size;
            if (this.source.read(buffer, 8192L) == -1) {
                return -1L;
            }
            // The next search restarts size - 1 bytes before the old end, so that a match
            // straddling the old and new data is still found. For example, an old size of 10 and a
            // 4-byte pattern resume at index 7. Math.max keeps the start from moving backwards.
            fromIndex = Math.max(fromIndex, lastBufferSize - byteString.size() + 1);
        }
    }

    /**
     * Reports a match only when SourceSearchHelper.search finds byteString in the start window
     * from offset to offset + 1. An empty byte string matches at any non-negative offset.
     */
    @Override
    public final boolean rangeEquals(long offset, ByteString byteString) {
        byteString.getClass();
        int size = byteString.size();
        if (this.closed) {
            Failures.throwClosed("closed");
            return false;
        }
        return size >= 0 && offset >= 0 && size <= byteString.size()
                && (size == 0 || SourceSearchHelper.search(this, byteString, size, offset, offset + 1L) != -1L);
    }

    /**
     * Pulls the whole source into the buffer, then returns every buffered byte as one array.
     */
    @Override
    public final byte[] readByteArray() {
        StreamSource streamSource = this.source;
        Buffer2 buffer = this.buffer;
        buffer.writeAll(streamSource);
        return buffer.readByteArray(buffer.size);
    }

    @Override
    public final ByteString readByteString(long byteCount) {
        require(byteCount);
        return this.buffer.readByteString(byteCount);
    }

    /**
     * While selectIndex returns -2, the loop reads more data and tries again. On a match, the
     * matched option's bytes are skipped and its index is returned. A result of -1 means that no
     * option matches or that the source ended.
     */
    @Override
    public final int select(SelectOptions selectOptions) {
        selectOptions.getClass();
        if (this.closed) {
            Failures.throwClosed("closed");
            return 0;
        }
        Buffer2 buffer;
        do {
            buffer = this.buffer;
            int selectIndex = BufferUtils.selectIndex(buffer, selectOptions, true);
            if (selectIndex != -2) {
                if (selectIndex != -1) {
                    buffer.skip(selectOptions.byteStrings[selectIndex].size());
                    return selectIndex;
                }
                return -1;
            }
        } while (this.source.read(buffer, 8192L) != -1);
        return -1;
    }

    /**
     * Pulls bytes into the buffer up to the first non-hex byte or the end of the source, so that
     * the buffer's parser sees the whole number. For example, with "1aF;" pos stops at 3 on the
     * ';'.
     */
    @Override
    public final long readHexadecimalUnsignedLong() {
        require(1L);
        int pos = 0;
        while (true) {
            int next = pos + 1;
            boolean request = request(next);
            Buffer2 buffer = this.buffer;
            if (request) {
                byte b = buffer.getByte(pos);
                if (b >= 48 && b <= 57 || b >= 97 && b <= 102 || b >= 65 && b <= 70) {
                    pos = next;
                    continue;
                }
                // Only a bad first byte throws here, and the message shows its value in hex. A bad
                // later byte simply ends the number.
                if (pos == 0) {
                    String num = Integer.toString(b, CharsKt.checkRadix(16));
                    num.getClass();
                    throw new NumberFormatException("Expected leading [0-9a-fA-F] character but was 0x" + num);
                }
            }
            return buffer.readHexadecimalUnsignedLong();
        }
    }

    /**
     * Moves everything from the source into sink. On each pass it forwards only the bytes held in
     * complete segments, and after the source ends it forwards the partial remainder. The returned
     * total counts both parts.
     */
    @Override
    public final long readAll(Buffer2 sink) {
        long total = 0;
        Buffer2 buffer;
        while (true) {
            StreamSource streamSource = this.source;
            buffer = this.buffer;
            if (streamSource.read(buffer, 8192L) == -1) {
                break;
            }
            long completeSegmentByteCount = buffer.completeSegmentByteCount();
            if (completeSegmentByteCount > 0) {
                total += completeSegmentByteCount;
                sink.write(buffer, completeSegmentByteCount);
            }
        }
        long remaining = buffer.size;
        if (remaining <= 0) {
            return total;
        }
        long result = total + remaining;
        sink.write(buffer, remaining);
        return result;
    }

    @Override
    public final long readDecimalLong() {
        require(1L);
        long pos = 0L;
        while (true) {
            long next = pos + 1L;
            boolean request = request(next);
            Buffer2 buffer = this.buffer;
            if (request) {
                byte b = buffer.getByte(pos);
                // A '-' is accepted only at position 0. For example, "-42x" stops at index 3, and
                // the buffer then parses -42.
                if (b >= 48 && b <= 57 || pos == 0L && b == 45) {
                    pos = next;
                    continue;
                }
                if (pos == 0L) {
                    String num = Integer.toString(b, CharsKt.checkRadix(16));
                    num.getClass();
                    throw new NumberFormatException("Expected a digit or '-' but was 0x" + num);
                }
            }
            return buffer.readDecimalLong();
        }
    }

    /**
     * Finds b in the range from fromIndex up to, but not including, toIndex. After each refill the
     * search resumes at the old buffer end, because the bytes before it have already been scanned.
     */
    public final long indexOf(byte b, long fromIndex, long toIndex) {
        if (this.closed) {
            Failures.throwClosed("closed");
            return 0L;
        }
        // Only toIndex is checked here; a negative toIndex is rejected.
        if (0 <= toIndex) {
            long searchFrom = fromIndex;
            while (searchFrom < toIndex) {
                Buffer2 buffer = this.buffer;
                long indexOf = buffer.indexOf(b, searchFrom, toIndex);
                if (indexOf != -1) {
                    return indexOf;
                }
                long lastBufferSize = buffer.size;
                // Gives up without reading when the buffer already covers the whole window, so no
                // bytes past toIndex are requested.
                if (lastBufferSize >= toIndex || this.source.read(buffer, 8192L) == -1) {
                    return -1L;
                }
                searchFrom = Math.max(searchFrom, lastBufferSize);
            }
            return -1L;
        }
        Failures.throwArgument(MessageText.withValue(toIndex, "fromIndex=0 toIndex="));
        return 0L;
    }

    @Override
    public final InputStream inputStream() {
        return new InputStreamAdapter(this, 1);
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    /**
     * Reads eight bytes in big-endian order and reverses them by hand. Each mask picks out one
     * byte, and its shift moves that byte to the mirrored position. For example, the lowest byte
     * shifts left by 56 to become the highest.
     */
    public final long readLongLe() {
        require(8L);
        long readLong = this.buffer.readLong();
        return ((readLong & 255) << 56) | ((readLong & (-72057594037927936L)) >>> 56) | ((71776119061217280L & readLong) >>> 40) | ((280375465082880L & readLong) >>> 24) | ((1095216660480L & readLong) >>> 8) | ((4278190080L & readLong) << 8) | ((16711680 & readLong) << 24) | ((65280 & readLong) << 40);
    }

    /**
     * Wraps a PeekSource built over this source in a new buffered source that has its own buffer.
     */
    @Override
    public final RealBufferedSource peek() {
        PeekSource peekSource = new PeekSource(this);
        return new RealBufferedSource(peekSource);
    }

    /**
     * Reads chunks of up to 8192 bytes until the buffer holds at least byteCount bytes. It returns
     * false if the source ends first, and any bytes read so far stay buffered.
     */
    @Override
    public final boolean request(long byteCount) {
        if (byteCount < 0) {
            Failures.throwArgument(MessageText.withValue(byteCount, "byteCount < 0: "));
            return false;
        }
        if (this.closed) {
            Failures.throwClosed("closed");
            return false;
        }
        Buffer2 buffer = this.buffer;
        while (buffer.size < byteCount) {
            if (this.source.read(buffer, 8192L) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works like request but throws end-of-file instead of returning false. The fixed-size readers
     * call it before asking the buffer to decode.
     */
    @Override
    public final void require(long byteCount) {
        if (!request(byteCount)) {
            Failures.throwEof();
        }
    }

    /**
     * Skips in pieces and refills only when the buffer is empty, so it never consumes more than
     * byteCount bytes. If the data runs out first, it throws end-of-file, and the bytes already
     * skipped stay skipped.
     */
    @Override
    public final void skip(long byteCount) {
        if (this.closed) {
            Failures.throwClosed("closed");
            return;
        }
        while (byteCount > 0) {
            Buffer2 buffer = this.buffer;
            if (buffer.size == 0 && this.source.read(buffer, 8192L) == -1) {
                Failures.throwEof();
                return;
            }
            long min = Math.min(byteCount, buffer.size);
            buffer.skip(min);
            byteCount -= min;
        }
    }

    @Override
    public final String toString() {
        return "buffer(" + this.source + ')';
    }

    public final short readShortLe() {
        require(2L);
        return this.buffer.readShortLe();
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    /**
     * Searches from index 0 up to toIndex by delegating to SourceSearchHelper.
     */
    @Override
    public final long indexOfWithin(long toIndex, ByteString byteString) {
        byteString.getClass();
        return SourceSearchHelper.search(this, byteString, byteString.size(), 0L, toIndex);
    }

    @Override
    public final int readInt() {
        require(4L);
        return this.buffer.readInt();
    }

    /**
     * Reads a big-endian int and swaps its byte order.
     */
    public final int readIntLe() {
        require(4L);
        return ByteOrderUtils.reverseBytes(this.buffer.readInt());
    }

    @Override
    public final byte readByte() {
        require(1L);
        return this.buffer.readByte();
    }

    @Override
    public final long readLong() {
        require(8L);
        return this.buffer.readLong();
    }

    @Override
    public final short readShort() {
        require(2L);
        return this.buffer.readShort();
    }

    public final String readUtf8(long byteCount) {
        require(byteCount);
        return this.buffer.readString(byteCount, Charsets.UTF_8);
    }

    /**
     * Reads the source to its end before decoding, as readByteArray and readByteString() also do.
     */
    @Override
    public final String readString(Charset charset) {
        charset.getClass();
        StreamSource streamSource = this.source;
        Buffer2 buffer = this.buffer;
        buffer.writeAll(streamSource);
        return buffer.readString(buffer.size, charset);
    }

    @Override
    public final void readFully(Buffer2 sink, long byteCount) throws EOFException {
        Buffer2 buffer2 = this.buffer;
        sink.getClass();
        try {
            // never runs; require() throws EOFException without declaring it, so the catch needs this to compile
            if (false) {
                throw (EOFException) null;
            }
            require(byteCount);
        } catch (EOFException e) {
            sink.writeAll(buffer2);
            throw e;
        }
        buffer2.readFully(sink, byteCount);
    }

    @Override
    public final void readFully(byte[] sink) throws EOFException {
        Buffer2 buffer = this.buffer;
        sink.getClass();
        int offset = 0;
        try {
            // never runs; require() throws EOFException without declaring it, so the catch needs this to compile
            if (false) {
                throw (EOFException) null;
            }
            require(sink.length);
        } catch (EOFException e) {
            while (true) {
                long size = buffer.size;
                if (size <= 0) {
                    throw e;
                }
                int read = buffer.read(sink, offset, (int) size);
                if (read == -1) {
                    break;
                }
                offset += read;
            }
            Asserts.fail();
            return;
        }
        buffer.readFully(sink);
    }

    /**
     * Refills only when the buffer is empty, then lets the buffer copy into byteBuffer. A result
     * of -1 means the source has ended.
     */
    @Override
    public final int read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        Buffer2 buffer = this.buffer;
        if (buffer.size == 0 && this.source.read(buffer, 8192L) == -1) {
            return -1;
        }
        return buffer.read(byteBuffer);
    }

    /**
     * Returns at most byteCount bytes and at most one refill's worth. For example, a byteCount of
     * 100000 with an empty buffer returns no more than one source read of up to 8192 bytes.
     */
    @Override
    public final long read(Buffer2 sink, long byteCount) {
        sink.getClass();
        if (byteCount < 0) {
            Failures.throwArgument(MessageText.withValue(byteCount, "byteCount < 0: "));
            return 0L;
        }
        if (this.closed) {
            Failures.throwClosed("closed");
            return 0L;
        }
        Buffer2 buffer2 = this.buffer;
        // A zero count with an empty buffer returns 0 without touching the source.
        if (buffer2.size == 0) {
            if (byteCount == 0) {
                return 0L;
            }
            if (this.source.read(buffer2, 8192L) == -1) {
                return -1L;
            }
        }
        return buffer2.read(sink, Math.min(byteCount, buffer2.size));
    }

    @Override
    public final ByteString readByteString() {
        StreamSource streamSource = this.source;
        Buffer2 buffer = this.buffer;
        buffer.writeAll(streamSource);
        return buffer.readByteString(buffer.size);
    }

    @Override
    public final Buffer2 buffer() {
        return this.buffer;
    }

    @Override
    public final void close() {
        try {
            if (this.closed) {
                return;
            }
            // The flag is set before the source is closed, so a second close returns at once even
            // if the first source.close threw.
            this.closed = true;
            this.source.close();
            this.buffer.clear();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true only when the buffer is empty and one more read attempt returns -1. Bytes from
     * a successful read stay buffered for later reads.
     */
    @Override
    public final boolean exhausted() {
        if (this.closed) {
            Failures.throwClosed("closed");
            return false;
        }
        Buffer2 buffer = this.buffer;
        return buffer.exhausted() && this.source.read(buffer, 8192L) == -1;
    }

    /**
     * The buffer starts empty, and only this source fills it.
     */
    public RealBufferedSource(StreamSource streamSource) {
        streamSource.getClass();
        this.source = streamSource;
        this.buffer = new Buffer2();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw rethrow(t) to end a path; the method
        // itself never returns.
        throw (T) thrown;
    }
}
