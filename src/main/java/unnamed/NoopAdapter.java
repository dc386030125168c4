package unnamed;

/**
 * The main screen's push soft-ask prompt (one of its RaterState prompts): the soft-ask dialog is
 * due. Its supertype was named Adapter, which no file declares; the prompts' interface is RaterState.
 */
public final class NoopAdapter implements RaterState {
  /**
   * One shared instance. The class declares no members of its own.
   */
  public static final NoopAdapter INSTANCE = new NoopAdapter();
}
