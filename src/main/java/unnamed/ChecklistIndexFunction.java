/*
 * Adapts a ChecklistSource into a Kotlin one-argument function that turns an Integer index into
 * the item at that index; invoke branches on the action value fixed at construction.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity;
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity;

import kotlin.jvm.functions.Function1;

public final class ChecklistIndexFunction implements Function1 {
    public final int action;

    public final ChecklistSource source;

    public ChecklistIndexFunction(ChecklistSource checklistSource, int i) {
        this.action = i;
        this.source = checklistSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer: another type fails the cast, and null fails on
        // unboxing. Both branches end in source.itemAt, so every action value returns the same
        // item.
        int intValue = ((Integer) obj).intValue();
        switch (this.action) {
            case 0:
                int i = MidwifeChecklistActivity.DEFAULT_TAB_INDEX;
                return this.source.itemAt(intValue);
            default:
                int i2 = ShoppingChecklistActivity.DEFAULT_TAB_INDEX;
                return this.source.itemAt(intValue);
        }
    }
}
