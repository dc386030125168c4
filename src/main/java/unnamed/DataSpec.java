/*
 * Immutable description of one data request: the URI, HTTP method, optional body and headers, a
 * byte range given by position and length (-1 meaning open-ended), a key and flags. The main
 * constructor validates the range and copies the headers into an unmodifiable map. subrange and
 * subrangeFrom derive narrower specs through that constructor, and toBuilder copies every field
 * into a DataSpecBuilder for editing.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {
    public static final int NO_FLAGS;
    public final long absoluteStreamPosition;
    public final int flags;
    public final long length;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final Uri uri;
    public final String key;

    static {
        NO_FLAGS = 0;
        // Runs once when the class loads and registers the module name with ModuleRegistry.
        ModuleRegistry.register("media3.datasource");
    }

    public DataSpec(Uri uri, long absoluteStreamPosition, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key, int flags) {
        boolean validLength = true;
        // Preconditions: absoluteStreamPosition + position must not be negative, position must not
        // be negative, and length must be positive or exactly -1.
        AppUtils4.checkArgument(absoluteStreamPosition + position >= 0);
        AppUtils4.checkArgument(position >= 0);
        // A length of 0 or any negative value other than -1 fails the check below, so an empty
        // range cannot be expressed.
        if (length <= 0 && length != -1) {
            validLength = false;
        }
        AppUtils4.checkArgument(validLength);
        // Throws NullPointerException for a null uri before any field is set.
        uri.getClass();
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.httpMethod = httpMethod;
        // An empty body is stored as null, so readers need only test for null.
        this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
        // Copying into a new HashMap before wrapping keeps later changes to the caller's map out
        // of this spec; a null header map throws here.
        this.httpRequestHeaders = Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    public DataSpecBuilder toBuilder() {
        DataSpecBuilder builder = new DataSpecBuilder();
        builder.uri = this.uri;
        builder.absoluteStreamPosition = this.absoluteStreamPosition;
        builder.httpMethod = this.httpMethod;
        builder.httpBody = this.httpBody;
        builder.httpRequestHeaders = this.httpRequestHeaders;
        builder.position = this.position;
        builder.length = this.length;
        builder.key = this.key;
        builder.flags = this.flags;
        return builder;
    }

    public DataSpec subrangeFrom(long offset) {
        long length = this.length;
        // For example, a length of 100 and an offset of 30 give subrange(30, 70); with a length of
        // -1 the result stays open-ended.
        return subrange(offset, length != -1 ? length - offset : -1L);
    }

    public DataSpec subrange(long offset, long newLength) {
        // Returns this same instance when nothing changes; otherwise position is shifted by offset
        // and the constructor revalidates it, so a newLength of 0 throws.
        return (offset == 0 && this.length == newLength) ? this : new DataSpec(this.uri, this.absoluteStreamPosition, this.httpMethod, this.httpBody, this.httpRequestHeaders, this.position + offset, newLength, this.key, this.flags);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DataSpec[");
        int i = this.httpMethod;
        String methodName;
        // Method codes 1, 2 and 3 map to GET, POST and HEAD; any other code goes to Clock2.fail,
        // and the method returns null if that call returns.
        if (i == 1) {
            methodName = "GET";
        } else if (i == 2) {
            methodName = "POST";
        } else if (i == 3) {
            methodName = "HEAD";
        } else {
            Clock2.fail();
            return null;
        }
        sb.append(methodName);
        sb.append(" ");
        sb.append(this.uri);
        sb.append(", ");
        sb.append(this.position);
        sb.append(", ");
        sb.append(this.length);
        sb.append(", ");
        sb.append(this.key);
        sb.append(", ");
        sb.append(this.flags);
        sb.append("]");
        return sb.toString();
    }

    public DataSpec(Uri uri, long position, long length) {
        // Defaults are absoluteStreamPosition 0, method 1 (GET), no body, empty headers, no key
        // and flags 0.
        this(uri, 0L, 1, null, Collections.EMPTY_MAP, position, length, null, 0);
    }

    public DataSpec(Uri uri) {
        // Covers the whole resource: position 0 and open-ended length -1.
        this(uri, 0L, -1L);
    }
}
