package unnamed;

/** The app logger under another of its names: the same calls as {@link Logger2}. */
public class DebugLog extends Logger2 {

    protected DebugLog() {
    }
}
