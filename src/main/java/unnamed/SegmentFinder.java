/*
 * Walks segments linked through SegmentNode.nextUpdater until it reaches one that is not closed
 * and whose id is at least targetId, creating missing segments on the way. Links are installed
 * with compareAndSet, and losing a race makes the walk reread the link.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function2;

public abstract class SegmentFinder {
    public static final kotlinx.coroutines.internal.Symbol closedSymbol = new kotlinx.coroutines.internal.Symbol("CLOSED");

    public static final Object findSegment(EventSource2 segment, long targetId, Function2 createSegment) {
        while (segment.id < targetId || segment.isClosed()) {
            AtomicReferenceFieldUpdater nextUpdater = SegmentNode.nextUpdater;
            Object next = nextUpdater.get(segment);
            kotlinx.coroutines.internal.Symbol closed = closedSymbol;
            // A CLOSED marker in the link ends the walk and is returned in place of a segment.
            if (next == closed) {
                return closed;
            }
            EventSource2 nextSegment = (EventSource2) (SegmentNode) next;
            linked: {
                if (nextSegment == null) {
                    // A new segment gets the current id plus one. Starting at id 3 with target 5,
                    // the walk builds or visits 4 and then 5.
                    nextSegment = (EventSource2) createSegment.invoke(segment.id + 1L, segment);
                    do {
                        if (nextUpdater.compareAndSet(segment, null, nextSegment)) {
                            // If the current segment closed in the meantime, cleanUp runs after
                            // the link is in place.
                            if (segment.isClosed()) {
                                segment.cleanUp();
                            }
                            break linked;
                        }
                    } while (nextUpdater.get(segment) == null);
                    // another segment was linked first; read it again
                    continue;
                }
            }
            segment = nextSegment;
        }
        return segment;
    }
}
