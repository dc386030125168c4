/*
 * Three group kinds, with a Kotlin entries list built once from values() and returned unchanged.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GroupType {
   BirthClub,
   JoinedGroup,
   PopularGroup;

   private static final EnumEntries<GroupType> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<GroupType> getEntries() {
      return ENTRIES;
   }
}
