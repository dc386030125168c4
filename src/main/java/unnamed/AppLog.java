package unnamed;

/** The app logger under the name some callers use: the same calls as {@link Logger2}. */
public class AppLog extends Logger2 {

    protected AppLog() {
    }
}
