package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A Flow that can be given a context, buffer capacity and overflow policy through fuse.
 */
public interface FusableFlow extends Flow {
    Flow fuse(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);
}
