package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.pregnancytracker.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one of the graph's repositories chosen by id: the five-provider constructor gives
 * CalendarContentRepository (id 0), the six-provider one ProfileRepository (id 1). The constructors
 * that take a kind number (AppComponent's) give, by kind: 0 ImagesRepository over the image service,
 * 1 NotificationRepository over the notifications client, 2 the article screens' content repository
 * (ArticleContentRepository over the article parser), 3 DelayedLoader (polls), 4 GeoFetcher and
 * 5 the notifications client (EncodedRequestClient) and 12 the media sync's file service
 * (MediafileService), Retrofit services on their endpoint string
 * over the given client. Providers C to F hold different types for each id, so the constructor
 * chosen fixes the casts in get().
 */
public final class RepositoryFactory implements Provider3 {
    public int id;
    public final Provider3 applicationProvider;

    public final Provider3 providerC;
    public final Provider3 providerD;
    public final Provider3 providerE;
    public final Provider3 providerF;

    /** Ids of the kind-numbered constructors start here, after the two fixed ids above. */
    private static final int KIND_BASE = 100;

    /**
     * marker only selects this overload, which sets id to 1; its value is never read.
     */
    public RepositoryFactory(AppUtils3 marker, AsyncOperationOwner applicationProvider, Provider3 providerC, Provider3 providerD, Provider3 providerE, Provider3 providerF) {
        this.id = 1;
        this.applicationProvider = applicationProvider;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
    }

    public RepositoryFactory(AsyncOperationOwner applicationProvider, Provider3 providerC, Provider3 providerD, Provider3 providerE, Provider3 providerF) {
        this.id = 0;
        this.applicationProvider = applicationProvider;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
    }

    /** kind 0 (image repository) and 1 (notification repository): the application and one service. */
    public RepositoryFactory(AsyncOperationOwner applicationProvider, Provider3 serviceProvider, int kind) {
        this(applicationProvider, serviceProvider, null, null, null);
        this.id = KIND_BASE + kind;
    }

    /** kind 2 and 3: two providers (kind 2: the application and the article parser; kind 3: the poll mapper and the DAO hub). marker is never read. */
    public RepositoryFactory(AppUtils3 marker, Provider3 firstProvider, Provider3 secondProvider, int kind) {
        this(null, firstProvider, secondProvider, null, null);
        this.id = KIND_BASE + kind;
    }

    /** kind 4 to 11: a Retrofit service of the network module over the endpoints and an OkHttpClient. */
    public RepositoryFactory(Module module, Provider3 endpointsProvider, Provider3 clientProvider, int kind) {
        this(null, endpointsProvider, clientProvider, null, null);
        this.id = KIND_BASE + kind;
    }

    /** A Retrofit service on the endpoint string [urlRes] (resolved on the app's context) over the client. */
    private <T> T createService(int urlRes, Class<T> service) {
        DeviceInfoProvider endpoints = (DeviceInfoProvider) providerC.get();
        OkHttpClient client = (OkHttpClient) providerD.get();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(endpoints.context.getString(urlRes))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    @Override
    public final Object get() {
        switch (id) {
            case KIND_BASE:
                return new ImagesRepository((PregBabyApplication) applicationProvider.get(), (ImsServiceClient) providerC.get());
            case KIND_BASE + 1:
                return new NotificationRepository((PregBabyApplication) applicationProvider.get(), (EncodedRequestClient) providerC.get());
            case KIND_BASE + 2:
                return new ArticleContentRepository((PregBabyApplication) providerC.get(), (NativeArticleParser) providerD.get());
            case KIND_BASE + 3:
                return new DelayedLoader((PollMapper) providerC.get(), (DaoProvider) providerD.get());
            case KIND_BASE + 4:
                return new GeoFetcher(createService(R.string.endpoint__geo_fenvetix, V1Service.class));
            case KIND_BASE + 5:
                return new EncodedRequestClient(createService(R.string.notifications_prod_url, NotificationApi.class));
            case KIND_BASE + 10:
                return new ConfigRepository(createService(R.string.endpoint__app_config, ConfigRepository.Service.class));
            case KIND_BASE + 11:
                // The affiliate (ZD) core service, as the graph's CoreRepository reads it; the stage
                // details' repository takes it as its HTML cache (providerAh).
                return new CoreRepository(createService(R.string.zdcore_url, CoreApi.class));
            case KIND_BASE + 12:
                return new MediafileService(createService(R.string.mobile_base_endpoint, MediafileApi.class));
            case 0: {
                PregBabyApplication application = (PregBabyApplication) applicationProvider.get();
                ProviderHolder providerHolder = (ProviderHolder) providerC.get();
                WeekRangeResolver weekRangeResolver = (WeekRangeResolver) providerD.get();
                S3ConfigLoader s3ConfigLoader = (S3ConfigLoader) providerE.get();
                BcRemoteConfig tracker = (BcRemoteConfig) providerF.get();
                return new CalendarContentRepository(application, providerHolder, weekRangeResolver, s3ConfigLoader, tracker);
            }
            case 1: {
                PregBabyApplication application = (PregBabyApplication) applicationProvider.get();
                WeekRangeResolver weekRangeResolver = (WeekRangeResolver) providerC.get();
                EventRepository eventRepository = (EventRepository) providerD.get();
                DaoProvider daoProvider = (DaoProvider) providerE.get();
                AppPreferences appPreferences = (AppPreferences) providerF.get();
                // The getClass calls make any provider that returned null fail here with
                // NullPointerException before the repository is built.
                application.getClass();
                weekRangeResolver.getClass();
                eventRepository.getClass();
                daoProvider.getClass();
                appPreferences.getClass();
                return new ProfileRepository(application, weekRangeResolver, eventRepository, daoProvider, appPreferences);
            }
            default:
                // Kinds 6, 8 and 9 (providerAf, providerAu, providerAi) are built by AppComponent but
                // read by nothing, so they have no case; a memoized provider calls get() only when read. Kind 10 (the welcome test's
                // ConfigRepository) is built above for ServiceFactory2 kind 0.
                throw new IllegalStateException("RepositoryFactory: no binding for kind " + (id - KIND_BASE));
        }
    }
}
