/*
 * Reads ahead from a buffered upstream source without consuming it: each read asks upstream to
 * buffer enough bytes, then copies from that buffer starting at this source's own position,
 * leaving the buffer intact. The head segment and its offset are recorded so that any direct read
 * from upstream, which moves them, makes later peeks fail.
 */
package unnamed;

public final class PeekSource implements StreamSource {
    public final Buffer2 buffer;
    public Segment expectedSegment;
    public int expectedPos;
    public long position;
    public final BufferedSource upstream;
    public boolean closed;

    public PeekSource(BufferedSource upstream) {
        this.upstream = upstream;
        this.buffer = upstream.buffer();
        this.expectedSegment = this.buffer.head;
        Segment head = this.expectedSegment;
        // An empty buffer leaves no expectation yet; the first read that finds a head segment
        // records it.
        this.expectedPos = head != null ? head.pos : -1;
    }

    @Override
    public final void close() {
        this.closed = true;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        if (byteCount >= 0L) {
            if (!this.closed) {
                Segment expected = this.expectedSegment;
                if (expected != null) {
                    Segment head = this.buffer.head;
                    // A changed head segment or head position means upstream was read from. The
                    // peeked offsets then no longer line up, and the read fails.
                    if (expected != head) {
                        Logger4.warn("Peek source is invalid because upstream source was used");
                        return 0L;
                    }
                    if (this.expectedPos != head.pos) {
                        Logger4.warn("Peek source is invalid because upstream source was used");
                        return 0L;
                    }
                }
                if (byteCount == 0L) {
                    return 0L;
                }
                // Requests one byte past what has been peeked; false means upstream is exhausted,
                // reported as -1.
                if (!this.upstream.request(this.position + 1L)) {
                    return -1L;
                }
                if (this.expectedSegment == null) {
                    Segment head = this.buffer.head;
                    if (head != null) {
                        this.expectedSegment = head;
                        this.expectedPos = head.pos;
                    }
                }
                // For example, with 10 bytes buffered, position 4 and byteCount 8, six bytes are
                // copied and position becomes 10.
                long min = Math.min(byteCount, this.buffer.size - this.position);
                this.buffer.copyTo(this.position, sink, min);
                this.position += min;
                return min;
            }
            Logger4.warn("closed");
            // A closed source, like a negative byteCount below, yields 0 instead of -1.
            return 0L;
        }
        Logger4.error("byteCount < 0: " + byteCount);
        return 0L;
    }

    @Override
    public final Timeout timeout() {
        return this.upstream.timeout();
    }
}
