// Stand-in for the Crisp chat SDK (im.crisp:crisp-sdk), which no registry here serves:
// the SDK's log levels.
package im.crisp.client.external;

public final class Logger {

    private Logger() {
    }

    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT;

        public boolean isAtLeast(Level level) {
            return compareTo(level) >= 0;
        }
    }
}
