/*
 * Holds fixed defaults for network requests: POST over HTTPS, TLSv1_2 only, a single recipient
 * group, five attempts and five retries, 40000 connect and read timeouts, 15 idle connections and
 * redirects followed.
 */
package unnamed;

import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class NetworkDefaults {
    public static final HttpMethod defaultMethod = HttpMethod.POST;
    public static final RecipientGroup defaultGroup = RecipientGroup.Single;
    public static final UrlScheme defaultScheme = UrlScheme.HTTPS;
    public static final EnumSet tlsVersions = EnumSet.of(TlsVersion.TLSv1_2);
    /**
     * Read from the enum once, when the class loads.
     */
    public static final int largeGroupCode = RecipientGroup.LargeGroup.getCode();
    public static final int maxAttempts = 5;
    public static final int maxRetries = 5;
    public static final long connectTimeout;
    public static final long readTimeout;
    public static final int pingInterval = 30;
    public static final int maxIdleConnections = 15;
    public static final boolean followRedirects = true;
    public static final TimeUnit timeUnit = TimeUnit.SECONDS;
    public static final long cacheDuration;
    public static final long retryDelay = 1000;

    static {
        // Set in the static block, so these fields are not compile-time constants and callers read
        // them at run time instead of inlining them.
        connectTimeout = 40000L;
        readTimeout = 40000L;
        cacheDuration = DurationKt.e(30, DurationUnit.DAYS);
    }
}
