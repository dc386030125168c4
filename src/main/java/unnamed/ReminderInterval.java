/*
 * Enum of two reminder spacings, ThreeDays and FiveDays, with a cached EnumEntries list in
 * declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReminderInterval {
   ThreeDays,
   FiveDays;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<ReminderInterval> getEntries() {
      return $ENTRIES;
   }
}
