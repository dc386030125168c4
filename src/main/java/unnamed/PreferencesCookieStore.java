/*
 * Loads the stored cookies once, on the first getCookies call, from every value in the provider's
 * preferences, and serves later calls from the in-memory cache. Each value is parsed as a JSON
 * cookie into a CacheEntry and keyed by its buildUrl, so two stored cookies with the same URL
 * leave only the later one in the cache. The initialized flag is what separates the one-time load
 * from plain cache reads.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Looper;

import com.fenvetix.service.cookies.internal.AccessCookiesStoreOnMainThreadException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

/**
 * The app's cookie store: cookies kept in memory, keyed by their URL, and persisted as JSON in the
 * encrypted preferences of {@link PreferencesProvider} (read once, on first use).
 */
public final class PreferencesCookieStore {
    public final PreferencesProvider preferences;

    /**
     * Insertion order is kept, so the returned list follows load order; a repeated key replaces
     * the value but keeps its first position.
     */
    public final Map cache = Collections.synchronizedMap(new LinkedHashMap());

    /**
     * Set only after a load has run, even an empty one; until then each call loads again.
     */
    public boolean initialized;

    public PreferencesCookieStore(PreferencesProvider preferences) {
        this.preferences = preferences;
    }

    public List getCookies() {
        Map cache = this.cache;
        if (!initialized) {
            PreferencesProvider preferencesProvider = this.preferences;
            // A main-thread call is only logged; the preferences are still read on that thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Throwable th = new AccessCookiesStoreOnMainThreadException("Cookies accessed on the Main thread").fillInStackTrace();
                Logger2.log("CookieStoreEncryptedPreferences", th, new ValueProvider2(14));
            }
            Map all = preferencesProvider.getLazyPreferences().getValue().getAll();
            List objects = null;
            if (all != null) {
                Collection collectionValues = all.values();
                if (collectionValues != null) {
                    objects = CollectionsKt.toList(collectionValues);
                }
            }
            Iterable iterable;
            // A null map or no values leaves the cache empty but still marks the store as loaded.
            if (objects != null && !objects.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (Object item : objects) {
                    CacheEntry cacheEntry = null;
                    // Values that are not non-empty strings are skipped without a log.
                    if ((item instanceof String) && ((String) item).length() != 0) {
                        try {
                            JSONObject object = new JSONObject((String) item);
                            String name = object.optString("name");
                            // A cookie needs a non-empty name and domain; for example
                            // {"name":"a","domain":"x.com"} gives value "", expiry Long.MAX_VALUE,
                            // path "/" and all three flags false.
                            if (name != null && name.length() != 0) {
                                String value = object.optString("value");
                                if (value == null) {
                                    value = "";
                                }
                                long expiry = object.optLong("exp", Long.MAX_VALUE);
                                String domain = object.optString("domain");
                                if (domain != null && domain.length() != 0) {
                                    String path = object.optString("path", "/");
                                    boolean secure = object.optBoolean("secure");
                                    boolean httpOnly = object.optBoolean("httpOnly");
                                    boolean hostOnly = object.optBoolean("hostOnly");
                                    cacheEntry = new CacheEntry(name, value, expiry, domain, path, secure, httpOnly, hostOnly);
                                }
                            }
                        } catch (Throwable e) {
                            // A value that fails to parse is logged and dropped; the other values
                            // still load.
                            Logger2.log("BcCookieSerializerJson", e, new ValueProvider2(13));
                            cacheEntry = null;
                        }
                    }
                    if (cacheEntry != null) {
                        arrayList.add(cacheEntry);
                    }
                }
                iterable = arrayList;
            } else {
                iterable = CollectionsKt.emptyList();
            }
            for (Object cacheEntry2 : iterable) {
                cache.put(((CacheEntry) cacheEntry2).buildUrl(), cacheEntry2);
            }
            initialized = true;
        }
        // A copy, so callers cannot change the cache through it.
        return CollectionsKt.toList(cache.values());
    }

    /** The stored cookies, typed (getCookies loads them on first use). */
    @SuppressWarnings("unchecked")
    public List<CacheEntry> all() {
        return (List<CacheEntry>) getCookies();
    }
}
