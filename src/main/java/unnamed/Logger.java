package unnamed;

/** The app logger under its other name: the same calls as {@link Logger2}. */
public class Logger extends Logger2 {

    protected Logger() {
    }
}
