package unnamed;

/**
 * Declared abstract so it cannot be instantiated directly; INSTANCE is created once at class load.
 */
public abstract class DefaultHolder2 {
  /* Shared default instance. */
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
