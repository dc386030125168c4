package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A Flow2 that can be given a context, buffer capacity and overflow policy through fuse.
 */
public interface FusableFlow extends Flow2 {
    Flow2 fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
