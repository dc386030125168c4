package unnamed;

import android.util.Log;

/**
 * Error lines for the paths the code does not expect to reach: an unsupported type, an unknown
 * ad template, a result that should have been empty. Each call writes one error line with the
 * parts it is given and returns; the caller decides what happens next.
 */
public final class ErrorLog {

    private static final String TAG = "FenveTix";

    private ErrorLog() {
    }

    private static void write(String message) {
        Log.e(TAG, message, new IllegalStateException(message));
    }

    public static void report() {
        write("Unexpected value");
    }

    public static void reportUnsupported() {
        write("Unsupported value");
    }

    public static void reportUnhandled() {
        write("Unhandled value");
    }

    public static void unsupported() {
        write("Unsupported operation");
    }

    public static void reportUnexpected(Object... parts) {
        StringBuilder sb = new StringBuilder("Unexpected state");
        if (parts.length > 0) {
            sb.setLength(0);
            for (Object part : parts) {
                sb.append(part);
            }
        }
        write(sb.toString());
    }

    public static void fail() {
        write("Failed");
    }

    public static void fail(String message) {
        write(message);
    }

    public static void error(String message) {
        write(message);
    }
}
