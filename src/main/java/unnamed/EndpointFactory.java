package unnamed;

import android.content.Context;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * kind 0: the app's endpoints (Analytics2) on the application context and the endpoint settings;
 * kind 1: the GraphQL client, the shared OkHttpClient with the sign-in cookie jar (newBuilder keeps
 * the shared client's pool and dispatcher and leaves that client unchanged).
 */
public final class EndpointFactory implements Provider3 {

    public final Module module;
    public final Provider3 primaryProvider;
    public final Provider3 valueProvider;
    public final int kind;

    public EndpointFactory(Module module, Provider3 primaryProvider, Provider3 valueProvider, int kind) {
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.valueProvider = valueProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (this.kind == 0) {
            Context context = (Context) this.primaryProvider.get();
            return new DeviceInfoProvider(context, (ConfigProvider) this.valueProvider.get());
        }
        OkHttpClient client = (OkHttpClient) this.primaryProvider.get();
        CookieJar cookieJar = (CookieJar) this.valueProvider.get();
        return client.newBuilder().cookieJar(cookieJar).build();
    }
}
