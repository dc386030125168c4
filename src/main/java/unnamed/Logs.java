package unnamed;

/** The app logger under its other name: the same calls as {@link Logger2}. */
public class Logs extends Logger2 {

    protected Logs() {
    }
}
