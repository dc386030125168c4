package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The graph's provider of the shared OkHttpClient (AppComponent memoizes it): each get() builds a
 * new client with OkHttp's logging interceptor. The module is kept as the component passes it.
 */
public final class LoggingHttpClientProvider implements Provider3 {
    public final Object module;

    public LoggingHttpClientProvider(Object module) {
        this.module = module;
    }

    @Override
    public Object get() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor()).build();

        AppUtils2.checkProvidesNotNull(okHttpClient);
        return okHttpClient;
    }
}
