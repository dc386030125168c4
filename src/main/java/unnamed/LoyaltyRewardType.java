/*
 * Enum of loyalty reward types, each holding its raw string; UNKNOWN__ stands for any value
 * outside the known set.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoyaltyRewardType {
  PHYSICAL("PHYSICAL"),

  DIGITAL("DIGITAL"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static final LoyaltyRewardTypeCompanion Companion = new LoyaltyRewardTypeCompanion();

  /**
   * The type holder lists only PHYSICAL and DIGITAL; UNKNOWN__ is left out.
   */
  @NotNull
  private static final StringListHolder type = new StringListHolder("LoyaltyRewardType", kotlin.collections.CollectionsKt.listOf(
      new String[] {"PHYSICAL", "DIGITAL"}));

  @NotNull
  private final String rawValue;

  LoyaltyRewardType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Static accessor for the private type holder.
   */
  public static final StringListHolder access$getType$cp() {
    return type;
  }

  @NotNull
  public static EnumEntries<LoyaltyRewardType> getEntries() {
    return $ENTRIES;
  }

  @NotNull
  public final String getRawValue() {
    return rawValue;
  }
}
