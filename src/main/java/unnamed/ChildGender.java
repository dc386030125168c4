/*
 * Lists child gender values, each carrying the raw string it was built from, plus a type holder
 * named ChildGender whose list holds only BOY, GIRL and UNKNOWN, so UNKNOWN__ does not appear in
 * it.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChildGender {
   BOY("BOY"),
   GIRL("GIRL"),
   UNKNOWN("UNKNOWN"),
   UNKNOWN__("UNKNOWN__");

   /**
    * Built once from values(), so the entries keep declaration order.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   public static final ChildGenderCompanion Companion = new ChildGenderCompanion();
   @NotNull
   private static final StringListHolder type = new StringListHolder("ChildGender",
         kotlin.collections.CollectionsKt.listOf(new String[]{"BOY", "GIRL", "UNKNOWN"}));
   @NotNull
   private final String rawValue;

   private ChildGender(String rawValue) {
      this.rawValue = rawValue;
   }

   public static final StringListHolder access$getType$cp() {
      return type;
   }

   @NotNull
   public static EnumEntries<ChildGender> getEntries() {
      return $ENTRIES;
   }

   @NotNull
   public final String getRawValue() {
      return this.rawValue;
   }
}
