/*
 * Three care stages in declaration order; getEntries returns the entries list built once from
 * values() at class initialization.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CareStage {
   GetStarted,
   Labor,
   AfterDelivery;

   private static final EnumEntries<CareStage> $ENTRIES = EnumEntriesKt.enumEntries(values());


   @NotNull
   public static EnumEntries<CareStage> getEntries() {
      return $ENTRIES;
   }
}
