/*
 * Packs an event record into a byte array laid out as key, a 0 byte, transaction id, a 0 byte,
 * start and end as 8-byte big-endian longs, then the raw payload. One buffer and stream are reused
 * and reset on each call, so calls on one instance must not overlap.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventSerializer {
    public final ByteArrayOutputStream buffer =
            new ByteArrayOutputStream(128 * 4);
    public final DataOutputStream output = new DataOutputStream(buffer);

    public final byte[] serialize(EventRecord record) {
        DataOutputStream out = this.output;
        ByteArrayOutputStream buf = this.buffer;
        buf.reset();

        try {
            // writeBytes keeps only the low eight bits of each char, so the key is meant to be one
            // byte per character.
            out.writeBytes(record.key);
            out.writeByte(0);

            String transId = record.transactionId;
            // A null transaction id is written as nothing, leaving two 0 bytes in a row when the
            // key is followed by an absent id.
            out.writeBytes(transId == null ? "" : record.transactionId);
            out.writeByte(0);

            out.writeLong(record.start);
            out.writeLong(record.end);
            out.write(record.payload);

            out.flush();

            return buf.toByteArray();
        } catch (IOException e) {
            // The IOException is passed to ErrorThrower instead of being declared by serialize.
            ErrorThrower.throwRuntime(e);
            return null;
        }
    }
}
