/*
 * Wraps a given OkHttpClient so it can be supplied through the HttpClientProvider interface.
 */
package unnamed;

import okhttp3.OkHttpClient;

public final class CachingHttpClientProvider implements HttpClientProvider {
    public final OkHttpClient httpClient;

    public CachingHttpClientProvider(OkHttpClient okHttpClient) {
        this.httpClient = okHttpClient;
        okHttpClient.cache();
    }
}
