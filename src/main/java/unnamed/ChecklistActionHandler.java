/*
 * A one-argument Kotlin callback that routes a checklist map to one of two ChecklistViewModel
 * actions for a fixed item, then returns Unit. The action is chosen by the kind given at
 * construction.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChecklistActionHandler implements Function1 {

    public final int kind;
    public final ChecklistViewModel checklistViewModel;
    public final Database item;

    public ChecklistActionHandler(
            final ChecklistViewModel checklistViewModel, final Database item, final int i) {
        this.kind = i;
        this.checklistViewModel = checklistViewModel;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int kind = this.kind;
        final Database chip = this.item;
        final ChecklistViewModel checklistViewModel2 = this.checklistViewModel;
        // The argument must be a LongSparseArray or null, or the cast throws.
        LongSparseArray checklistMap = (LongSparseArray) p1;
        // Kind 0 selects onItemAction, and every other value, not only 1, falls to
        // onItemSecondaryAction; the same item and map go to either action.
        switch (kind) {
            case 0:
                checklistViewModel2.onItemAction(chip, checklistMap);
                return Unit.INSTANCE;
            default:
                checklistViewModel2.onItemSecondaryAction(chip, checklistMap);
                return Unit.INSTANCE;
        }
    }
}
