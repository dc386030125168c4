package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Provides AppComponent's content REST adapters on the site's base URL (the endpoints' baseUrl,
 * providerJ) over the base OkHttpClient (providerK): kind 1 reads JSON (Gson), kind 0 XML
 * (SimpleXml), as the application module's JSON and XML rest adapters do. Nothing in the graph
 * reads them yet; a memoized provider builds one only when read.
 */
public final class ContentServiceFactory implements Provider3 {
    public final Module module;
    public final ResourceHelper scope;
    public final Provider3 endpointsProvider;
    public final Provider3 clientProvider;
    public final int kind;

    public ContentServiceFactory(Module module, ResourceHelper scope, Provider3 endpointsProvider, Provider3 clientProvider, int kind) {
        this.module = module;
        this.scope = scope;
        this.endpointsProvider = endpointsProvider;
        this.clientProvider = clientProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Analytics2 endpoints = (Analytics2) this.endpointsProvider.get();
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(endpoints.baseUrl())
                .addConverterFactory(this.kind == 1 ? GsonConverterFactory.create() : SimpleXmlConverterFactory.create())
                .build();
    }
}
