package unnamed;

public final class NoopAdapter implements Adapter {
  /**
   * One shared instance. The class declares no members of its own.
   */
  public static final NoopAdapter INSTANCE = new NoopAdapter();
}
