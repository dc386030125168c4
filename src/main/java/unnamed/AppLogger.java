package unnamed;

/** The app logger under the name some callers import: the same calls as {@link Logger2}. */
public class AppLogger extends Logger2 {

    protected AppLogger() {
    }
}
