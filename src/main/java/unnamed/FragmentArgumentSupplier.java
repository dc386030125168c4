/*
 * Supplies one of GrowthTrackerRecordsDialog's arguments, chosen by the index fixed at
 * construction. Every invoke reads the dialog's arguments bundle again rather than caching it.
 */
package unnamed;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentSupplier implements Function0 {
    public final int index;
    public final GrowthTrackerRecordsDialog dialog;

    public FragmentArgumentSupplier(GrowthTrackerRecordsDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        GrowthTrackerRecordsDialog dialog = this.dialog;
        // Indexes 0 to 2 read the arguments bundle and give null or false when it is missing. Any
        // other index goes to GrowthTrackerRecordsDialog.fallbackValue.
        switch(index) {
            case 0: {
                BaseBundle arguments = dialog.getArguments();
                Object userId = null;
                if (arguments != null) {
                    userId = arguments.getString("ARGS.userId");
                }

                return userId;
            }
            case 1: {
                BaseBundle arguments = dialog.getArguments();
                Object childId = null;
                if (arguments != null) {
                    long value = arguments.getLong("ARGS.childId", -1L);
                    // A missing key reads as -1, and only positive ids are returned, boxed as
                    // Long: a stored 42 gives 42, while a stored 0 gives null.
                    if (value > 0L) {
                        childId = value;
                    }
                }

                return childId;
            }
            case 2: {
                BaseBundle arguments = dialog.getArguments();
                boolean firstTime;
                if (arguments != null) {
                    // A bundle without this key also gives false.
                    firstTime = arguments.getBoolean("ARGS.isFirstTimeAddingRecord");
                } else {
                    firstTime = false;
                }

                return firstTime;
            }
            default:
                return GrowthTrackerRecordsDialog.fallbackValue(dialog);
        }
    }
}
