/*
 * Reads bytes through an array taken from a static pool on the first fill and handed back on
 * close. Both read methods serve bytes from buf between pos and count, and they call fill only
 * when that range is empty. fill moves any kept bytes to the front, then reads from the wrapped
 * stream until the array is full, remaining runs out or the stream reports nothing available.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered input stream whose buffers are taken from and returned to a shared pool.
 * This class is not thread-safe.
 */
public final class PooledBufferedInputStream extends FilterInputStream {
    /**
     * Pool shared by every instance; close returns arrays to it.
     */
    public static final MultiTypeHolder BUFFER_POOL = new MultiTypeHolder(new ObjectSupplier(25));

    /**
     * Null until the first fill and again after close; unread bytes are buf[pos..count).
     */
    public byte[] buf;
    public int count;
    public boolean endOfStream;
    /**
     * -1 means no mark; when set, fill keeps bytes from markPos onward instead of from pos.
     */
    public int markPos;
    public int pos;
    /**
     * Cap on bytes still to read from the wrapped stream; it starts at Integer.MAX_VALUE and
     * shrinks by each read.
     */
    public int remaining;

    /**
     * Creates a new pooled buffered input stream.
     * @param in the input stream
     */
    public PooledBufferedInputStream(final InputStream in) {
        super(in);
        this.remaining = Integer.MAX_VALUE;
        this.markPos = -1;
        this.endOfStream = false;

        // A null source starts at end of stream, so fill never reads from in.
        if(in == null) {
            this.endOfStream = true;
        }
    }

    @Override
    public int available() throws IOException {
        int avail = 0;

        if(this.buf != null) {
            avail = this.count - this.pos;
        }

        // Buffered bytes come first; only an empty buffer asks the wrapped stream, and never after
        // end of stream.
        return avail > 0 ? avail : (this.endOfStream ? 0 : this.in.available());
    }

    @Override
    public void close() throws IOException {
        if(this.in != null) {
            super.close();
        }

        // Clearing buf after recycling means a second close skips the pool.
        if(this.buf == null) {
            return;
        }

        PooledBufferedInputStream.BUFFER_POOL.recycle(this.buf);
        this.buf = null;
    }

    /**
     * Fills the buffer from the underlying input stream.
     * @throws IOException
     */
    public void fill() throws IOException {
        if(this.endOfStream) {
            return;
        }

        if(this.buf == null) {
            this.buf = (byte[])PooledBufferedInputStream.BUFFER_POOL.obtainFromPool();
        }

        // Drops consumed bytes: with pos 10, count 10 and no mark, shift is 10 and toCopy 0, so
        // pos and count both become 0 and the whole array is free.
        if(this.buf != null && this.pos != 0) {
            int shift = this.markPos >= 0 ? this.markPos : this.pos;

            if(shift > 0) {
                final int toCopy = this.count - shift;

                if(toCopy > 0) {
                    System.arraycopy(this.buf, shift, this.buf, 0, toCopy);
                }

                this.count = toCopy;
                this.pos -= shift;

                if(this.markPos >= 0) {
                    this.markPos -= shift;
                }
            }
        }

        // New bytes go right after pos; both readers call fill only with pos at or past count, so
        // no unread bytes are lost.
        this.count = this.pos;
        // Never asks for more than the free space or the remaining cap; zero leaves count equal to
        // pos, which the readers treat as no data.
        int toRead = Math.min(this.buf.length - this.pos, this.remaining);

        if(toRead <= 0) {
            return;
        }

        int read = this.in.read(this.buf, this.pos, toRead);

        if(read > 0) {
            this.count = this.pos + read;
            this.remaining -= read;

            // Keeps topping up only while in.available() reports bytes, so fill does not wait
            // beyond the first read.
            while((this.buf.length - this.count) > 0) {

                if(this.remaining <= 0) {
                    break;
                }

                if(this.in.available() < 1) {
                    break;
                }

                toRead = Math.min(this.buf.length - this.count, this.remaining);

                if(toRead <= 0) {
                    break;
                }

                read = this.in.read(this.buf, this.count, toRead);

                if(read <= 0) {
                    break;
                }

                this.count += read;
                this.remaining -= read;
            }
        }

        // Only a -1 from the latest read call, in or before the loop, sets end of stream.
        if(read == -1) {
            this.endOfStream = true;
        }
    }

    /**
     * Clears the end-of-stream flag, allowing more reads.
     */
    public void clearEndOfStream() {
        if(this.in != null) {
            this.endOfStream = false;
        }
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        AppUtils2.requireNonNull(buffer);

        if(offset < 0 || length < 0 || length > (buffer.length - offset)) {
            throw new IndexOutOfBoundsException();
        } else if(length == 0) {
            return 0;
        }

        int avail = this.count - this.pos;

        if(avail <= 0) {
            this.fill();
            avail = this.count - this.pos;
        }

        final int toRead = Math.min(avail, length);

        // Still empty after fill, from end of stream or a full buffer, which is reported as -1.
        if(toRead <= 0) {
            return -1;
        }

        AppUtils2.requireNonNull(this.buf);
        System.arraycopy(this.buf, this.pos, buffer, offset, toRead);
        this.pos += toRead;
        return toRead;
    }

    @Override
    public int read() throws IOException {
        if(this.pos >= this.count) {
            this.fill();

            if(this.pos >= this.count) {
                return -1;
            }
        }

        AppUtils2.requireNonNull(this.buf);
        // Masks to 0..255, so byte 0xFF returns 255 rather than -1, the end-of-stream value.
        return this.buf[this.pos++] & 0xFF;
    }
}
