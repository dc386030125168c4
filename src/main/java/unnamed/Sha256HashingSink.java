/*
 * A sink that feeds the first byteCount bytes of each write into a SHA-256 digest and then passes
 * the write on to the wrapped sink. The digest keeps adding across writes, so it covers everything
 * written through this sink so far. It walks the buffer's segment chain to hash the bytes in
 * place.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256HashingSink extends DelegatingSink {

    public final MessageDigest digest;

    public Sha256HashingSink(DataSink delegate) throws NoSuchAlgorithmException {
        super(delegate);
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        instance.getClass();
        this.digest = instance;
    }

    @Override
    public final void write(Buffer2 buffer, long byteCount) {
        buffer.getClass();

        // Makes sure byteCount lies between 0 and the buffer size before any segment is read.
        Optional2.checkOffsetAndCount(buffer.size, 0L, byteCount);

        BufferSegment segment = buffer.head;
        segment.getClass();

        // Counts the bytes hashed so far, despite its name.
        long remaining = 0L;
        while (remaining < byteCount) {
            int length = segment.limit - segment.pos;
            // Takes the whole readable part of a segment or only what is still needed; e.g. 100
            // bytes to hash with 8192 readable takes 100.
            int bytesToUpdate = (int) Math.min(byteCount - remaining, length);

            MessageDigest digestInstance = this.digest;
            digestInstance.getClass();
            digestInstance.update(segment.data, segment.pos, bytesToUpdate);

            remaining += bytesToUpdate;
            segment = segment.next;
            segment.getClass();
        }

        // Hashing comes first, while the bytes still sit at the head of the buffer, before
        // super.write passes them on.
        super.write(buffer, byteCount);
    }
}
