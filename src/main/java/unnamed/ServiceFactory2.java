package unnamed;

import retrofit2.Retrofit;

import com.fenvetix.pregbaby.PregBabyApplication;

import okhttp3.OkHttpClient;

/**
 * Provider that builds one of three services on each get, chosen by kind. Kind 0 builds a
 * WelcomeScreenAbTest, 1 builds an EmailValidator backed by a Retrofit SuggestionsApi, and any
 * other value builds a RegistryInfoRepository backed by a Retrofit RegistryInfoService. The three
 * held providers supply the constructor inputs, and the types they must return depend on kind.
 */
public final class ServiceFactory2 implements Provider3 {
    public final int kind;
    public final Provider3 primaryProvider;
    public final Provider3 secondaryProvider;
    public final Provider3 clientProvider;

    public ServiceFactory2(Object obj, Provider3 primaryProvider, Provider3 secondaryProvider, Provider3 clientProvider, int i) {
        this.kind = i;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                PregBabyApplication arg0 = (PregBabyApplication) this.primaryProvider.get();
                ConfigRepository arg1 = (ConfigRepository) this.secondaryProvider.get();
                AppFeatureFlags arg2 = (AppFeatureFlags) this.clientProvider.get();
                // getClass on each dependency throws NullPointerException if a provider returned
                // null, so a missing dependency fails here instead of inside the built object.
                arg0.getClass();
                arg1.getClass();
                arg2.getClass();
                return new WelcomeScreenAbTest(arg0, arg1, arg2);
            case 1:
                Analytics2 arg02 = (Analytics2) this.primaryProvider.get();
                ConfigProvider arg12 = (ConfigProvider) this.secondaryProvider.get();
                OkHttpClient arg22 = (OkHttpClient) this.clientProvider.get();
                arg02.getClass();
                arg12.getClass();
                arg22.getClass();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // newBuilder derives a separate client from the injected one, so the suggestions
                // interceptor applies only to this Retrofit instance and the shared client is left
                // unchanged.
                retrofitBuilder.client(arg22.newBuilder().addInterceptor(new SuggestionsInterceptor()).build());
                retrofitBuilder.baseUrl(arg02.suggestionsBaseUrl());
                // Gson converts request and response bodies, and Retrofit requires a base URL
                // before build, which is set just above.
                retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                Object obj = retrofitBuilder.build().create(SuggestionsApi.class);
                return new EmailValidator((SuggestionsApi) obj);
            default:
                Analytics2 arg03 = (Analytics2) this.primaryProvider.get();
                ConfigProvider arg13 = (ConfigProvider) this.secondaryProvider.get();
                OkHttpClient arg23 = (OkHttpClient) this.clientProvider.get();
                arg03.getClass();
                arg13.getClass();
                arg23.getClass();
                Retrofit.Builder retrofitBuilder2 = new Retrofit.Builder();
                // Same recipe as kind 1, but with the registry interceptor and base URL; each get
                // call builds a fresh Retrofit instance and service.
                retrofitBuilder2.client(arg23.newBuilder().addInterceptor(new RegistryInterceptor()).build());
                retrofitBuilder2.baseUrl(arg03.registryBaseUrl());
                retrofitBuilder2.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                Object obj2 = retrofitBuilder2.build().create(RegistryInfoService.class);
                return new RegistryInfoRepository((RegistryInfoService) obj2);
        }
    }
}
