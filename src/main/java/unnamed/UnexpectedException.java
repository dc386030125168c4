package unnamed;

/**
 * Unchecked wrapper with a fixed message around a cause thrown outside Glide.
 */
public final class UnexpectedException extends RuntimeException {
  public UnexpectedException(Throwable cause) {
    super("Unexpected exception thrown by non-Glide code", cause);
  }
}
