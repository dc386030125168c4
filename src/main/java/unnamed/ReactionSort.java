/*
 * Sort orders whose raw strings equal their constant names, plus an UNKNOWN__ fallback. A static
 * StringListHolder named BabynameReactionSort lists the six known raw values, reachable through
 * access$getType$cp, and getEntries returns entries built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReactionSort {
  ID_ASCENDING("ID_ASCENDING"),
  ID_DESCENDING("ID_DESCENDING"),
  NAME_ASCENDING("NAME_ASCENDING"),
  NAME_DESCENDING("NAME_DESCENDING"),
  SORT_ORDER_ASCENDING("SORT_ORDER_ASCENDING"),
  SORT_ORDER_DESCENDING("SORT_ORDER_DESCENDING"),
  /**
   * UNKNOWN__ has a raw value but is left out of the type's list below.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  @NotNull
  private final String rawValue;

  ReactionSort(String raw) {
    this.rawValue = raw;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }

  @NotNull
  public static final ReactionSortCompanion Companion = new ReactionSortCompanion();

  @NotNull
  private static final StringListHolder type = new StringListHolder("BabynameReactionSort",
      java.util.Arrays.asList(new String[]{"ID_ASCENDING", "ID_DESCENDING", "NAME_ASCENDING", "NAME_DESCENDING",
      "SORT_ORDER_ASCENDING", "SORT_ORDER_DESCENDING"}));

  private static final EnumEntries<ReactionSort> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final StringListHolder access$getType$cp() {
    return type;
  }

  @NotNull
  public static EnumEntries<ReactionSort> getEntries() {
    return $ENTRIES;
  }
}
