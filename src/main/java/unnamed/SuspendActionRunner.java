/*
 * FlowCollector singleton whose runAction runs each received Function0 at once and returns Unit
 * without suspending. A value of any other type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class SuspendActionRunner implements FlowCollector {
    public static final SuspendActionRunner INSTANCE = new SuspendActionRunner();

    @Override
    public final Object runAction(Object obj, Continuation continuation) {
        ((Function0) obj).invoke();
        return Unit.INSTANCE;
    }
}
