/*
 * Four severity grades from Present to Severe in declaration order. getEntries returns an
 * EnumEntries list built once from values(), and a companion object is also exposed.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Severity {
    Present,
    Mild,
    Moderate,
    Severe;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Severity> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public static final SeverityCompanion Companion = new SeverityCompanion();
}
