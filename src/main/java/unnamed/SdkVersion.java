package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SdkVersion {
    @NotNull
    public static final SdkVersion INSTANCE = new SdkVersion();

    /**
     * Build.VERSION.SDK_INT equivalent, or null when it cannot be read or is not positive.
     *
     * <p>The value is read reflectively from the Android framework at runtime.</p>
     */
    public static final Integer sdkInt;

    static {
        Integer sdk;
        try {
            // Reflection lets this class load without the Android framework. Off Android the
            // lookup throws and the value becomes null.
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdk = (Integer) value;
            } else {
                sdk = null;
            }
        } catch (Throwable ignore) {
            sdk = null;
        }

        // Zero or negative values are treated like a failed lookup, so callers need only a null
        // check.
        sdkInt = sdk != null && sdk.intValue() > 0 ? sdk : null;
    }
}
