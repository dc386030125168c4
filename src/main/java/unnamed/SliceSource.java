/*
 * Reads bytes from a shared FileHandle into a Buffer2, starting at a given offset and advancing
 * its own position after each successful read. The handle counts its open streams: each close
 * decrements that count under the handle's lock, and the handle is finished only once the count is
 * zero and the handle itself is closed.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public final class SliceSource implements StreamSource {
    public boolean closed;
    public final FileHandle owner;
    public long position;
    
    public SliceSource(final FileHandle owner, final long position) {
        this.owner = owner;
        this.position = position;
    }
    
	@Override
	public void close() {
        // A repeated close returns early, so each source decrements the count only once.
        if (closed) return;
        closed = true;
        final FileHandle fileHandle = owner;
        final ReentrantLock lock = fileHandle.lock;
        lock.lock();
        try {
            --fileHandle.openStreamCount;
            // finishClose runs after the lock is released, and only for the last stream of an
            // already closed handle.
            if (fileHandle.openStreamCount != 0 || !fileHandle.closed) return;
            final Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
        fileHandle.finishClose();
	}
	
	@Override
	public Timeout timeout() {
		return Timeout.NONE;
	}
	
	@Override
	public long read(final Buffer2 sink, final long byteCount) {
        if (!closed) {
            final long start = position;
            // A byteCount of 0 skips the loop and returns 0 without calling the handle.
            if (byteCount < 0) {
                Logger3.throwIllegalArgument(StringUtils.formatWithPrefix(byteCount, "byteCount < 0: "));
                return 0L;
            }
            final long targetEnd = byteCount + start;
            long end = start;
            long readCount;
            while (true) {
                if (end < targetEnd) {
                    final Segment segment = sink.writableSegment(1);
                    final byte[] data = segment.data;
                    final int limit = segment.limit;
                    // Each pass reads at most 8192 - limit bytes into the writable segment, e.g.
                    // byteCount 10000 into an empty buffer reads 8192, then up to 1808 into the
                    // next writable segment.
                    final int toRead = (int) Math.min(targetEnd - end, 8192 - limit);
                    final int readAt = owner.readAt(end, data, limit, toRead);
                    // readAt returning -1 marks end of file.
                    if (readAt != -1) {
                        segment.limit += readAt;
                        final long size = readAt;
                        end += size;
                        sink.size += size;
                        continue;
                    }
                    // A segment that got no bytes is popped and recycled so the sink does not keep
                    // an empty tail.
                    if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    // End of file with nothing read returns -1 and leaves position unchanged; a
                    // partial read returns its count.
                    if (start == end) {
                        readCount = -1L;
                        break;
                    }
                }
                readCount = end - start;
                break;
            }
            if (readCount != -1L) {
                position += readCount;
            }
            return readCount;
        }
        Logger3.throwIllegalState("closed");
        return 0L;
	}
}
