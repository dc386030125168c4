/*
 * Keeps a cached response's metadata and headers, writes it to a stream and reads it back, and
 * combines it with body bytes into a CacheEntryData. writeTo and read must agree on the field
 * order: magic number, url, etag, four longs, header count, then name and value pairs. A null etag
 * is written as "", and the constructor turns "" back into null, so the two mean the same.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class CacheEntry2 {
    public final String url;
    public final String etag;
    public final long serverDateMillis;
    public final long lastModifiedMillis;
    public final long ttlMillis;
    public final long softTtlMillis;
    public final List headers;
    public long lastUsedMillis;

    public CacheEntry2(String url, CacheEntryData entryData) {
        this(url, entryData.etag, entryData.serverDateMillis, entryData.lastModifiedMillis, entryData.ttlMillis, entryData.softTtlMillis, headersOf(entryData));
    }

    // Uses the header list if present, else builds one from the header map
    private static List headersOf(CacheEntryData entryData) {
        List headers = entryData.headers;
        // A present list is returned itself, not copied, so this entry and entryData share it.
        if (headers != null) {
            return headers;
        } else {
            // Without a list, responseHeaders must be non-null, and each map entry becomes one
            // HeaderEntry in the map's iteration order.
            Map responseHeaders = entryData.responseHeaders;
            headers = new ArrayList(responseHeaders.size());
            for (Map.Entry entry : (Set<Map.Entry>) responseHeaders.entrySet()) {
                headers.add(new HeaderEntry((String) entry.getKey(), (String) entry.getValue()));
            }
            return headers;
        }
    }

    public static CacheEntry2 read(LimitedInputStream input) throws IOException {
        // 538247942 is the entry's magic number
        if (Cache2.readInt(input) == 538247942) {
            String url = Cache2.readString(input);
            String etag = Cache2.readString(input);
            long serverDateMillis = Cache2.readLong(input);
            long lastModifiedMillis = Cache2.readLong(input);
            long ttlMillis = Cache2.readLong(input);
            long softTtlMillis = Cache2.readLong(input);

            int headerCount = Cache2.readInt(input);
            // Zero gives the shared immutable empty list; the loop then runs no times, so nothing
            // is ever added to it.
            if (headerCount >= 0) {
                List headers;
                if (headerCount == 0) {
                    headers = Collections.EMPTY_LIST;
                } else {
                    headers = new ArrayList();
                }

                for (int i = 0; i < headerCount; ++i) {
                    // Interning lets equal names and values read from many entries share one
                    // string instance.
                    String name = Cache2.readString(input).intern();
                    String value = Cache2.readString(input).intern();
                    headers.add(new HeaderEntry(name, value));
                }

                return new CacheEntry2(url, etag, serverDateMillis, lastModifiedMillis, ttlMillis, softTtlMillis, headers);
            } else {
                // Negative counts go to ErrorThrower with a message built from the count; the null
                // return is reached only if that call returns.
                ErrorThrower.throwIOException(AppUtils6.concatInt(headerCount, "readHeaderList size="));
                return null;
            }
        } else {
            // A wrong magic number stops the read before any other field.
            throw new IOException();
        }
    }

    public final CacheEntryData toResponseData(byte[] bytes) {
        CacheEntryData entryData = new CacheEntryData();
        entryData.bytes = bytes;
        entryData.etag = this.etag;
        entryData.serverDateMillis = serverDateMillis;
        entryData.lastModifiedMillis = lastModifiedMillis;
        entryData.ttlMillis = ttlMillis;
        entryData.softTtlMillis = softTtlMillis;
        // Names compare ignoring case: for "ETag: a" then "etag: b" the map keeps one entry with
        // key "ETag" and value "b", while the list keeps both.
        TreeMap<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        List<HeaderEntry> headers = this.headers;
        for (HeaderEntry h : headers) {
            responseHeaders.put(h.name, h.value);
        }
        entryData.responseHeaders = responseHeaders;
        // A read-only view over this entry's own list, not a copy.
        entryData.headers = Collections.unmodifiableList(headers);
        return entryData;
    }

    public final boolean writeTo(BufferedOutputStream outputStream) {
        try {
            Cache2.writeInt(outputStream, 538247942);
            Cache2.writeString(outputStream, url);

            String etag = this.etag;
            if (etag == null) {
                etag = "";
            }

            Cache2.writeString(outputStream, etag);
            Cache2.writeLong(outputStream, serverDateMillis);
            Cache2.writeLong(outputStream, lastModifiedMillis);
            Cache2.writeLong(outputStream, ttlMillis);
            Cache2.writeLong(outputStream, softTtlMillis);

            List headers = this.headers;
            if (headers != null) {
                Cache2.writeInt(outputStream, headers.size());
                for (HeaderEntry entry : (List<HeaderEntry>)headers) {
                    Cache2.writeString(outputStream, entry.name);
                    Cache2.writeString(outputStream, entry.value);
                }
            } else {
                // A null list is written as count 0, which read turns into an empty list.
                Cache2.writeInt(outputStream, 0);
            }

            outputStream.flush();
            return true;
        }
        catch (final IOException e) {
            // Write failures are logged and reported as false rather than thrown.
            CacheLogger.error("%s", e.toString());
            return false;
        }
    }

    public CacheEntry2(
            final String url,
            String etag,
            final long serverDateMillis,
            final long lastModifiedMillis,
            final long ttlMillis,
            final long softTtlMillis,
            final List headers
    ) {
        this.url = url;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDateMillis = serverDateMillis;
        this.lastModifiedMillis = lastModifiedMillis;
        this.ttlMillis = ttlMillis;
        this.softTtlMillis = softTtlMillis;
        this.headers = headers;
    }
}
