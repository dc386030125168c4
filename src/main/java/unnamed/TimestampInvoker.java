/*
 * A Function0 that, when invoked, passes a timestamp from a ViewBinder to one of the binder's two
 * stored callbacks.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimestampInvoker implements Function0 {

    /**
     * A type of 0 selects holder.primary, and any other value selects holder.secondary.
     */
    public final int type;
    public final ViewBinder holder;

    public TimestampInvoker(ViewBinder multiTypeViewHolder, int i) {
        this.type = i;
        this.holder = multiTypeViewHolder;
    }

    // Passes the selected time, or the current time when none is set, to the callback picked by type.
    @Override
    public final Object invoke() {
        Long l;
        switch (this.type) {
            case 0:
                Function1 function1 = (Function1) this.holder.primary;
                // holder.extra must be a Long or null. When it is null, the current time is read
                // at invoke time, not at construction.
                Long l2 = (Long) this.holder.extra;
                function1.invoke(Long.valueOf(l2 != null ? l2.longValue() : System.currentTimeMillis()));
                break;
            default:
                Function1 function12 = (Function1) this.holder.secondary;
                l = (Long) this.holder.extra;
                function12.invoke(Long.valueOf(l != null ? l.longValue() : System.currentTimeMillis()));
        }
        // The callback's result is discarded, and Unit is always returned.
        return Unit.INSTANCE;
    }
}
