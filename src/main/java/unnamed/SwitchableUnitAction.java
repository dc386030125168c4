/*
 * Calls toggleFourthPage on the held view holder each time it is invoked. The variant only picks
 * the return value, Unit for 0 and Boolean.TRUE for any other, so one class serves callbacks
 * expecting either a Unit or a boolean result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableUnitAction implements Function0 {
    public final int variant;
    public final MultiTypeViewHolder4 viewHolder;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewHolder.toggleFourthPage();
                return Unit.INSTANCE;
            default:
                this.viewHolder.toggleFourthPage();
                return Boolean.TRUE;
        }
    }

    public SwitchableUnitAction(MultiTypeViewHolder4 viewHolder, int variant) {
        this.variant = variant;
        this.viewHolder = viewHolder;
    }
}
