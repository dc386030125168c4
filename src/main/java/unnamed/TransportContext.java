/*
 * Immutable value object that identifies where a transport event goes: a backend name, optional
 * extra bytes and a priority. It is created through the builder and compared by content. Equality
 * and the hash cover all three fields, with the extras compared by their bytes. withPriority makes
 * a copy that keeps the backend and extras and changes only the priority.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * The builder starts with Priority.DEFAULT; the null branch only runs if that constant is
     * null.
     */
    public static BundleUtils builder() {
        BundleUtils bundleUtils = new BundleUtils(5);
        Priority defaultPriority = Priority.DEFAULT;
        if (defaultPriority == null) {
            PlayerListenerAdapter.throwNullPointer("Null priority");
            return null;
        } else {
            bundleUtils.priority = defaultPriority;
            return bundleUtils;
        }
    }

    /**
     * A null priority throws through throwNullPointer; otherwise the copy shares the same extras
     * array reference.
     */
    public final TransportContext withPriority(Priority priority) {
        BundleUtils builder = builder();
        builder.setBackendName(this.backendName);
        if (priority == null) {
            PlayerListenerAdapter.throwNullPointer("Null priority");
            return null;
        } else {
            builder.priority = priority;
            builder.extras = this.extras;
            return builder.build();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof TransportContext) {
            TransportContext that = (TransportContext) other;
            // Extras are compared with Arrays.equals, so two contexts with equal bytes in
            // different arrays are equal, and two null extras also match.
            return this.backendName.equals(that.backendName) && Arrays.equals(this.extras, that.extras) &&
                    this.priority.equals(that.priority);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with XOR and then multiplied by 1000003, in the order name,
        // extras, priority; Arrays.hashCode gives 0 for null extras.
        return (((((this.backendName.hashCode() ^ 1000003) * 1000003)) ^
                Arrays.hashCode(this.extras)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] extras = this.extras;
        // Null extras print as an empty string; otherwise they are Base64-encoded with flag 2,
        // which is NO_WRAP, so the output has no line breaks.
        return FormatUtils.appendAndBuild(
                extras == null ? "" : Base64.encodeToString(extras, 2), ")",
                new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority)
                        .append(", "));
    }
}
