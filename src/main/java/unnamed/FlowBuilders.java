/*
 * Two factories that build a CancelHandles task, with case codes 15 and 14, and attach it to a
 * WeakRefFuture through AppUtils5.attachFuture. The second passes LaunchMode.DEFAULT with the
 * context. The getClass calls reject null arguments.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class FlowBuilders {
    public static final WeakRefFuture flowOf(ValueSource source, String str, Function0 function0) {
        source.getClass();
        return AppUtils5.attachFuture(new CancelHandles(source, 15, str, function0));
    }

    public static WeakRefFuture flowWithContext(CoroutineContext context, Function2 function2) {
        LaunchMode mode = LaunchMode.DEFAULT;
        context.getClass();
        mode.getClass();
        return AppUtils5.attachFuture(new CancelHandles(context, 14, mode, function2));
    }
}
