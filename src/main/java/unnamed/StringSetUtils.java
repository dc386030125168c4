package unnamed;

import java.util.HashSet;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  Synchronized helpers for string sets.
 */


public final class StringSetUtils {
  public static final StringSetUtils INSTANCE = new StringSetUtils();

  private StringSetUtils() {
  }

  /**
   *  Returns a new HashSet copied from the given one.
   */
  @JvmStatic
  @NotNull
  public static final synchronized HashSet<String> getNewHashSet(@Nullable HashSet<String> holder) {

    @Nullable HashSet<String> hashSet = null;

    hashSet = holder;

    // A null holder yields a new empty HashSet.
    return hashSet == null ? new HashSet<String>() : new HashSet(hashSet);
  }

  /**
   *  Adds the given string to the set.
   */
  @JvmStatic
  public static final synchronized void addToSet(@NotNull HashSet<String> set, @NotNull String value) {

    set.getClass();
    value.getClass();
    // Both methods lock on the StringSetUtils class, so they exclude each other but not other code
    // that uses the same set.
    set.add(value);
  }
}
