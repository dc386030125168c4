/*
 * A ByteArrayOutputStream with behaviors chosen by kind. Kind 0, made by the pool constructor,
 * takes its buffer from a ByteArrayPool, swaps in larger pooled arrays as writes need them, and
 * hands the buffer back on close or finalize. Kinds 1 and 2 use an ordinary buffer and decode
 * their bytes with the charset of the CharsetHolder passed as pool.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayStream extends ByteArrayOutputStream {
    public final int kind;
    public final Object pool;

    public PooledByteArrayStream(ByteArrayPool byteArrayPool, int byteArrayInitSize) {
        this.kind = 0;
        this.pool = byteArrayPool;
        // At least 256 bytes are requested, so an initial size of 100 still asks the pool for 256.
        this.buf = byteArrayPool.acquire(Math.max(byteArrayInitSize, 256));
    }

    public PooledByteArrayStream(Closeable closeable, int size, int kind) {
        super(size);
        this.kind = kind;
        this.pool = closeable;
    }

    /**
     * The parameter count is the number of bytes about to be written, while this.count is what is
     * already stored. With 300 stored, a 512-byte buffer and 300 more to write, 600 exceeds 512,
     * so a 1200-byte array is acquired, the 300 bytes are copied and the old array is released.
     */
    public final void ensureCapacity(int count) {
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.pool;
        int currentCount = this.count;
        if (currentCount + count > this.buf.length) {
            byte[] newArray = byteArrayPool.acquire((currentCount + count) * 2);
            System.arraycopy(this.buf, 0, newArray, 0, this.count);
            byteArrayPool.release(this.buf);
            this.buf = newArray;
        }
    }

    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                ((ByteArrayPool) this.pool).release(this.buf);
                // Dropping the reference stops the stream from holding an array the pool may hand
                // out again.
                this.buf = null;
                break;
        }
        super.close();
    }

    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((ByteArrayPool) this.pool).release(this.buf);
                return;
            default:
                super.finalize();
                return;
        }
    }

    public final String toString() {
        String logException;
        switch (this.kind) {
            case 1:
                int size = this.count;
                // Byte 13 is a carriage return, and only one trailing one is dropped, so a, b, CR
                // decodes as "ab"; an unsupported charset name is logged and gives null.
                if (size > 0 && this.buf[size - 1] == 13) {
                    size--;
                }
                logException = null;
                try {
                    return new String(this.buf, 0, size, ((CharsetHolder) this.pool).charset.name());
                } catch (UnsupportedEncodingException e) {
                    Logger3.logException(e);
                    return logException;
                }
            case 2:
                int size2 = this.count;
                if (size2 > 0 && this.buf[size2 - 1] == 13) {
                    size2--;
                }
                logException = null;
                try {
                    return new String(this.buf, 0, size2, ((CharsetHolder) this.pool).charset.name());
                } catch (UnsupportedEncodingException e2) {
                    Logger3.logException(e2);
                    return logException;
                }
            default:
                return super.toString();
        }
    }

    public final void write(byte[] byteArrayBuffer, int byteOffset, int len) {
        switch (this.kind) {
            case 0:
                // The capacity check and the copy share one lock, so no other write can change
                // count between them.
                synchronized (this) {
                    ensureCapacity(len);
                    super.write(byteArrayBuffer, byteOffset, len);
                }
                return;
            default:
                super.write(byteArrayBuffer, byteOffset, len);
                return;
        }
    }

    public final void write(int oneByte) {
        switch (this.kind) {
            case 0:
                synchronized (this) {
                    ensureCapacity(1);
                    super.write(oneByte);
                }
                return;
            default:
                super.write(oneByte);
                return;
        }
    }
}
