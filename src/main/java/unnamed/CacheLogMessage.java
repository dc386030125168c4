/*
 * Builds a cookie-cache log line only when invoke runs: kind 0 gives "<-- get[key]: " and any
 * other kind gives "expired[key]: ", each followed by the cookies that CookieCache.joinCookies
 * joins from keys. For example, key "a" with kind 1 starts "expired[a]: ".
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CacheLogMessage implements Function0 {
    public final CookieCache cache;
    public final String key;
    public final List keys;
    public final int kind;

    public CacheLogMessage(String key, CookieCache cache, List keys, int kind) {
        this.kind = kind;
        this.key = key;
        this.cache = cache;
        this.keys = keys;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        List keys = this.keys;
        CookieCache cache = this.cache;
        String key = this.key;
        switch(i) {
            case 0:
                String s = CookieCache.joinCookies(cache, (Collection)keys);
                return StringUtils.concat("<-- get[", key, "]: ", s);
            default:
                String s1 = CookieCache.joinCookies(cache, (Collection)keys);
                return StringUtils.concat("expired[", key, "]: ", s1);
        }
    }
}
