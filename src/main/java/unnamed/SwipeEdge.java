package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Three swipe edge choices, where getEntries returns them as a Kotlin EnumEntries list built once
 * from values() when the class loads.
 */
public enum SwipeEdge {
    START,
    END,
    BOTH;

    private static final EnumEntries<SwipeEdge> $ENTRIES;

    @NotNull
    public static EnumEntries<SwipeEdge> getEntries() {
        return SwipeEdge.$ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
