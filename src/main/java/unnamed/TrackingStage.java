/*
 * Enum of the three tracking stages, preconception, pregnancy and baby, with a cached EnumEntries
 * list in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TrackingStage {
   Preconception,
   Pregnancy,
   Baby;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<TrackingStage> getEntries() {
      return $ENTRIES;
   }
}
