package unnamed;

/**
 * The main screen's push soft-ask prompt (MainTabActivity picks it when the push soft ask is due):
 * one of the prompts (RaterState) it chooses between at start.
 */
public final class NoopAdapter implements RaterState {
  /**
   * One shared instance. The class declares no members of its own.
   */
  public static final NoopAdapter INSTANCE = new NoopAdapter();
}
