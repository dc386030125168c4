/*
 * Passes its argument on to $callback after calling s0 with 0 on the RecyclerView held in
 * recyclerHolder.state, and returns Unit. The type fixed at construction picks the cast: 0 expects
 * an Appointment, any other value an EventPayload.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollToTopListener implements Function1 {
    public final int type;
    public final MultiTypeViewHolder4 recyclerHolder;
    public final Function1 $callback;

    public ScrollToTopListener(MultiTypeViewHolder4 multitypeviewholder4, Function1 function1, int type) {
        this.type = type;
        this.recyclerHolder = multitypeviewholder4;
        this.$callback = function1;
    }

    @Override
    public final Object invoke(Object p1) {
        // A mismatched argument fails with ClassCastException at the cast, before s0 or the
        // callback runs.
        switch (type) {
            case 0:
                Appointment appointment = (Appointment) p1;
                ((RecyclerView) recyclerHolder.state).s0(0);
                this.$callback.invoke(appointment);
                return Unit.INSTANCE;
            default:
                EventPayload eventPayload = (EventPayload) p1;
                ((RecyclerView) recyclerHolder.state).s0(0);
                this.$callback.invoke(eventPayload);
                return Unit.INSTANCE;
        }
    }
}
