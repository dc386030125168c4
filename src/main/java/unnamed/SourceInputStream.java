/*
 * Presents a Source as an InputStream. mode decides on every call how source is cast: 0 as an
 * in-memory Buffer2, anything else as a RealBufferedSource, so the mode must match the source's
 * real type. In buffered mode a closed source goes to throwIOException with the message closed. An
 * empty buffer is refilled by asking upstream for up to 8192 bytes, and an upstream -1 becomes end
 * of stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {
    // 0 reads from a Buffer2, any other mode from a RealBufferedSource.
    public final int mode;
    public final Source source;

    public SourceInputStream(Source source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    private final void noOp() {}

    @Override
    public final int available() {
        switch (this.mode) {
            case 0:
                // size is a long, so it is capped at Integer.MAX_VALUE: 3,000,000,000 buffered
                // bytes report 2147483647.
                return (int) Math.min(((Buffer2) this.source).size, 2147483647L);
            default:
                {
                    RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                    int available;
                    if (!realBufferedSource.closed) {
                        // Only bytes already buffered count, since available does not read from
                        // upstream.
                        available = (int) Math.min(realBufferedSource.buffer.size, 2147483647L);
                    } else {
                        ErrorThrower.throwIOException("closed");
                        available = 0;
                    }
                    return available;
                }
        }
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                break;
            default:
                ((RealBufferedSource) this.source).close();
                break;
        }
    }

    @Override
    public final int read() {
        int result = -1;
        switch (this.mode) {
            case 0:
                {
                    Buffer2 buffer2 = (Buffer2) this.source;
                    // Masking with 0xff maps bytes to 0..255, so -1 can only mean the buffer is
                    // empty.
                    return buffer2.size > 0L ? buffer2.readByte() & 0xff : result;
                }
            default:
                {
                    RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                    Buffer2 buffer = realBufferedSource.buffer;
                    if (!realBufferedSource.closed) {
                        if (buffer.size != 0L || realBufferedSource.source.read(buffer, 8192L) != -1L) {
                            result = buffer.readByte() & 0xff;
                        }
                    } else {
                        ErrorThrower.throwIOException("closed");
                        result = 0;
                    }
                    return result;
                }
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                Buffer2 buffer2 = (Buffer2) this.source;
                // Both forms append .inputStream() to the source's own string.
                return buffer2 + ".inputStream()";
            default:
                RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                return realBufferedSource + ".inputStream()";
        }
    }

    @Override
    public long transferTo(OutputStream outputStream) throws IOException {
        switch (this.mode) {
            // Only mode 1 takes this path; mode 0 and any other value use InputStream.transferTo.
            case 1:
                {
                    RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                    Buffer2 buffer = realBufferedSource.buffer;
                    boolean closed = realBufferedSource.closed;
                    long j = 0L;
                    if (!closed) {
                        j = 0L;
                        while (buffer.size != 0L || realBufferedSource.source.read(buffer, 8192L) != -1L) {
                            // Each refill's whole buffer size is added to the total and then
                            // written out segment by segment, each write covering the segment's
                            // unread range from pos to limit.
                            long j2 = buffer.size;
                            j += j2;
                            Phaser2.checkOffsetAndCount(j2, 0L, j2);
                            Segment segment = buffer.head;
                            // Write the buffered segments out directly, recycling each one that is used up.
                            while (j2 > 0L) {
                                segment.getClass();
                                int count = (int) Math.min(j2, segment.limit - segment.pos);
                                outputStream.write(segment.data, segment.pos, count);
                                int pos = segment.pos += count;
                                long size = buffer.size;
                                long min = count;
                                buffer.size = size - min;
                                j2 -= min;
                                // A used-up segment is unlinked, its successor becomes head, and
                                // it is returned to SegmentPool. For example, 10000 bytes held as
                                // 8192 and 1808 take two writes and two recycles.
                                if (pos == segment.limit) {
                                    Segment next = buffer.head = segment.pop();
                                    SegmentPool.recycle(segment);
                                    segment = next;
                                }
                            }
                        }
                        return j;
                    }
                    ErrorThrower.throwIOException("closed");
                    return j;
                }
            default:
                return super.transferTo(outputStream);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        switch (this.mode) {
            case 0:
                // Mode 0 has no closed state and delegates directly.
                return ((Buffer2) this.source).read(bArr, i, i2);
            default:
                {
                    RealBufferedSource realBufferedSource = (RealBufferedSource) this.source;
                    Buffer2 buffer = realBufferedSource.buffer;
                    int result;
                    if (!realBufferedSource.closed) {
                        // Bounds are checked against the array before any upstream read; -1 comes
                        // back only when the buffer is empty and upstream also reports end.
                        Phaser2.checkOffsetAndCount(bArr.length, i, i2);
                        result = buffer.size == 0L && realBufferedSource.source.read(buffer, 8192L) == -1L ? -1 : buffer.read(bArr, i, i2);
                    } else {
                        ErrorThrower.throwIOException("closed");
                        result = 0;
                    }
                    return result;
                }
        }
    }
}
