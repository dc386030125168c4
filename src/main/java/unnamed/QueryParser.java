/*
 * Turns a URL-encoded query string into an InstallReferrer map, or returns null when the input is
 * null or empty or yields no pairs.
 */
package unnamed;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.collections.builders.MapBuilder;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class QueryParser {
    public static InstallReferrer parseQuery(String query) {
        if (query != null) {
            try {
                if (query.length() != 0) {
                    Charset decode_charset = Charsets.UTF_8;
                    // Decoding runs twice, so doubly encoded input resolves. For example, %2526
                    // becomes %26 and then &.
                    String stringBeforeDecode = URLDecoder.decode(query, decode_charset.name());
                    String stringAfterDecode = URLDecoder.decode(stringBeforeDecode, decode_charset.name());
                    String str = stringAfterDecode;
                    str.getClass();
                    // Each element U returns for '&' is passed to U again with '='. Only results
                    // of exactly two elements become an entry, and a later duplicate key replaces
                    // the earlier one.
                    List pairs = StringsKt.U(str, new char[]{'&'});
                    if (!pairs.isEmpty()) {
                        MapBuilder mapBuilder = new MapBuilder();
                        for (String key2 : (List<String>) pairs) {
                            List split3 = StringsKt.U(key2, new char[]{'='});
                            if (split3.size() == 2) {
                                String key = StringsKt.b0((String) split3.get(0)).toString();
                                String value = StringsKt.b0((String) split3.get(1)).toString();
                                mapBuilder.put(key, value);
                            }
                        }
                        MapBuilder map = mapBuilder.b();
                        // No usable pairs gives null rather than an empty referrer.
                        if (!map.isEmpty()) {
                            return new InstallReferrer(map);
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            } catch (Throwable th) {
                // Malformed escapes make URLDecoder throw IllegalArgumentException, and that
                // exception propagates unwrapped.
                throw rethrow(th);
            }
        }
        return null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
