/*
 * Wraps a source and checks that exactly expectedLength bytes come through, counting them in
 * bytesRead. Reading past the length, or reaching the end before it, raises an IOException with
 * both counts. Strict mode caps each request to the bytes still expected, while non-strict mode
 * only detects an overrun after the read.
 */
package unnamed;

import java.io.IOException;

public final class FixedLengthSource extends ForwardingSource {

    public long bytesRead;

    public final long expectedLength;

    public final boolean strict;

    @Override
    public final long read(Buffer2 buffer2, long j) {
        try {
            long j2 = this.bytesRead;
            long j3 = this.expectedLength;
            // Once already past the length, only a zero-byte read is asked for, so the overrun
            // check below fails again.
            if (j2 > j3) {
                j = 0;
            } else if (this.strict) {
                long j4 = j3 - j2;
                if (j4 == 0) {
                    return -1L;
                }
                j = Math.min(j, j4);
            }
            long j5 = super.read(buffer2, j);
            if (j5 != -1) {
                this.bytesRead += j5;
            }
            long j6 = this.bytesRead;
            // Example: expected 100, strict, 90 read. A request for 8192 is capped to 10 and
            // returned, and the next call returns -1.
            if ((j6 >= j3 || j5 != -1) && j6 <= j3) {
                return j5;
            }
            if (j5 > 0 && j6 > j3) {
                long jSize = buffer2.size - (j6 - j3);
                Buffer2 buffer22 = new Buffer2();
                buffer22.copyFrom(buffer2);
                buffer2.write(buffer22, jSize);
                buffer22.clear();
            }
            throw new IOException(StringUtils.startBuilder("expected ", j3, " bytes but got ").append(this.bytesRead).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public FixedLengthSource(StreamSource streamSource, long expectedLength, boolean strict) {
        super(streamSource);
        this.expectedLength = expectedLength;
        this.strict = strict;
    }
}
