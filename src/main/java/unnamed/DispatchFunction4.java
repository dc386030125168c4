package unnamed;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction4 implements Function1 {

    public final AppointmentEntry argument;
    public final ReminderScheduler holder;
    public final int kind;

    public DispatchFunction4(ReminderScheduler holder, AppointmentEntry argument, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.argument = argument;
    }

    /**
     * o must be a SqlConnection. Kind 0 inserts the entry; any other kind goes to
     * deleteOrUpdateAdapter. The adapter's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        AppointmentEntry argument = this.argument;
        ReminderScheduler holder = this.holder;
        SqlConnection database = (SqlConnection) o;
        switch (kind) {
            case 0:
                holder.insertAdapter.insert(database, argument);
                return kotlin.Unit.INSTANCE;
            default:
                return holder.deleteOrUpdateAdapter.handle(database, argument);
        }
    }
}
