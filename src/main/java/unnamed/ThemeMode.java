/*
 * Three theme choices. The entries list is built once from values() and returned by getEntries,
 * and Companion is one shared ThemeModeCompanion.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ThemeMode {
  System,
  Light,
  Dark;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  @NotNull
  public static final ThemeModeCompanion Companion = new ThemeModeCompanion();

  @NotNull
  public static EnumEntries<ThemeMode> getEntries() {
    return $ENTRIES;
  }
}
