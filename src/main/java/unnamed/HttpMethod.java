/*
 * Two-value HTTP method enum that exposes its constants as a Kotlin EnumEntries list built once
 * from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HttpMethod {
  GET,
  POST;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<HttpMethod> getEntries() {
    return $ENTRIES;
  }
}
