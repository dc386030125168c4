/*
 * Two modes, GENERAL and FALLBACK, with a cached entries list in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FallbackMode {
   GENERAL,
   FALLBACK;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<FallbackMode> getEntries() {
      return $ENTRIES;
   }
}
