/*
 * A Guava AsyncFunction that wraps the incoming list, with the stored itemId and timeout, in a
 * ListItemHolder and returns it as an already completed future, so a future chain continues with
 * no further async work. The input must be a List or the cast throws ClassCastException.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ListToItemAsyncFunction implements AsyncFunction {
    public final int itemId;
    public final long timeoutMillis;

    public ListToItemAsyncFunction(int itemId, long timeoutMillis) {
        this.itemId = itemId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return Futures.immediateFuture(new ListItemHolder((List) obj, this.itemId, this.timeoutMillis));
    }
}
