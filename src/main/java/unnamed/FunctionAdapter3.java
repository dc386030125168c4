package unnamed;

import android.graphics.Insets;

/**
 * The app's static helpers of an R8-merged class: Insets getters and the exception throwers that
 * CoroutineScopesKt and AdSection call. The library callbacks that shared this class (commons-lang3's
 * failable no-op functions, Firebase Sessions' event encoder and Firebase's executor registrar lookups,
 * media3's track-selection and DRM-reference no-ops, a player listener's first-frame call) stand in
 * LibraryFunctionAdapter, outside the build: nothing builds an instance.
 */
public final class FunctionAdapter3 {

    public static int getLeftInset(Insets insets) {
        return insets.left;
    }

    public static void throwIllegalArgument(int value, String message) {
        // The message is followed by the value and a period: ("Bad size ", 3) gives "Bad size 3.".
        String text = new StringBuilder(message).append(value).append('.').toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwIllegalState(Object value, String message) {
        // Unlike throwIllegalArgument, no period is appended.
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwSecurity(String message, Object value, Throwable cause) {
        // Message and value are joined directly, and the cause is kept for the stack trace.
        String text = new StringBuilder(message).append(value).toString();
        throw new SecurityException(text, cause);
    }

    public static int getTopInset(Insets insets) {
        return insets.top;
    }

    public static int getRightInset(Insets insets) {
        return insets.right;
    }

    public static int getBottomInset(Insets insets) {
        return insets.bottom;
    }
}
