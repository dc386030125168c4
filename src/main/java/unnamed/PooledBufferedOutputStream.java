/*
 * Buffers writes to a file stream in a byte array requested from an ArrayPool with size 65536. The
 * buffer is written out whenever it fills, on flush and on close, and close hands the array back
 * to the pool.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public final FileOutputStream out;
    public final ArrayPool bytePool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(FileOutputStream out, ArrayPool bytePool) {
        this.out = out;
        this.bytePool = bytePool;
        this.buffer = (byte[]) bytePool.get(byte[].class, 65536);
    }

    @Override
    public final void close() throws IOException {
        FileOutputStream out = this.out;
        try {
            // Flushing inside try, with close in finally, closes the file even if writing the
            // buffered bytes fails. The array is released and set to null afterwards, so a second
            // close does not return it twice.
            this.flush();
        } finally {
            out.close();
        }
        byte[] buffer = this.buffer;
        if (buffer != null) {
            this.bytePool.put(buffer);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int count = this.count;
        FileOutputStream out = this.out;
        if (count > 0) {
            out.write(this.buffer, 0, count);
            this.count = 0;
        }
        out.flush();
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        int remaining = 0;
        do {
            int offset = off + remaining;
            int count = this.count;
            FileOutputStream out = this.out;
            // When the buffer is empty and the remainder is at least as large as the buffer,
            // copying is skipped: with a 65536-byte buffer, a 100000-byte write goes straight to
            // the file.
            if (count == 0 && len - remaining >= this.buffer.length) {
                out.write(b, offset, len - remaining);
                return;
            }
            // Otherwise as much as fits is copied. A full buffer is written out and reset, and the
            // next pass continues from the advanced remaining offset.
            int bytesToCopy = Math.min(len - remaining, this.buffer.length - count);
            System.arraycopy(b, offset, this.buffer, this.count, bytesToCopy);
            int i = this.count;
            this.count = i + bytesToCopy;
            remaining += bytesToCopy;
            byte[] buffer = this.buffer;
            if (this.count == buffer.length && i + bytesToCopy > 0) {
                out.write(buffer, 0, this.count);
                this.count = 0;
            }
        } while (remaining < len);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(int oneByte) throws IOException {
        byte[] buffer = this.buffer;
        int count = this.count;
        this.count = count + 1;
        // The byte is stored before the fullness check. The buffer is drained as soon as its last
        // slot is used, so it has room on the next call.
        buffer[count] = (byte) oneByte;
        int i = this.count;
        if (i == buffer.length && i > 0) {
            this.out.write(buffer, 0, i);
            this.count = 0;
        }
    }
}
