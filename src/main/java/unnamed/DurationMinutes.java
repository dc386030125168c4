package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DurationMinutes {
  Min20,
  Min40,
  Min60;
  /**
   * Built once, so getEntries returns the same instance on every call.
   */
  private static final EnumEntries<DurationMinutes> ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<DurationMinutes> getEntries() {
    return ENTRIES;
  }
}
