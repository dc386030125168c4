/*
 * Single-method contract taking a FrameSink and a byte count; may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface FrameWriter {
    void write(FrameSink buffer, int byteCount) throws IOException;
}
