/*
 * Mutable holder for an API key, app id, host and OkHttp call factory.
 */
package unnamed;

import okhttp3.Call;

public final class HttpClientConfig {
    public String apiKey;
    public String appId;
    public Call.Factory callFactory;
    public String host;
}
