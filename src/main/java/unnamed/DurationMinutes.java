package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.concurrent.TimeUnit;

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

  /** The timer length in milliseconds: 20, 40 or 60 minutes. */
  public long toMillis() {
    switch (this) {
      case Min20:
        return TimeUnit.MINUTES.toMillis(20);
      case Min40:
        return TimeUnit.MINUTES.toMillis(40);
      default:
        return TimeUnit.MINUTES.toMillis(60);
    }
  }

  /** The next timer length for the timer button, after 60 minutes back to 20. */
  @NotNull
  public DurationMinutes next() {
    DurationMinutes[] all = values();
    return all[(ordinal() + 1) % all.length];
  }
}
