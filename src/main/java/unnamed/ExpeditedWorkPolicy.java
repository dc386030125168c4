/*
 * Enum of two policies, where getEntries returns the constants as a Kotlin EnumEntries list built
 * once from values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ExpeditedWorkPolicy
{
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST;

    private static final EnumEntries<ExpeditedWorkPolicy> $ENTRIES;

    @NotNull
    public static EnumEntries<ExpeditedWorkPolicy> getEntries() {
        return ExpeditedWorkPolicy.$ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
