package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository;
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.SymptomsRepository;
import com.fenvetix.pregbaby.ui.nav.tools.media.ScopedStorageMigrationWorker;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity;
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity;
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker;
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupViewModelFactory;

import java.util.Objects;
import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;

/**
 * Builds the application's dependency graph once in the constructor. The create and inject methods
 * then read from it.
 */
public final class AppComponent {

    public final Provider3 providerB;
    public final Provider3 providerC;
    public final Provider3 providerD;
    public final Provider3 providerE;
    public final AsyncOperationOwner providerF;
    public final Provider3 providerG;
    public final Provider3 providerH;
    public final Provider3 providerI;
    public final Provider3 providerJ;
    public final Provider3 providerK;
    public final Provider3 providerL;
    public final Provider3 providerM;
    public final Provider3 providerN;
    public final Provider3 providerO;
    public final Provider3 providerP;
    /** The media-file repository (Repository2), as the memories and home screens read it. */
    public final Provider3 repositoryProvider;
    public final Provider3 providerQ;
    /** The media sync's file service (MediafileService) on the site's endpoint over the signed-in client. */
    public final Provider3 providerMediafile;
    public final Provider3 providerR;
    public final Provider3 providerS;
    public final Provider3 providerU;
    public final Provider3 providerV;
    public final Provider3 providerW;
    public final Provider3 providerX;
    public final Provider3 providerY;
    public final Provider3 providerZ;
    public final Provider3 providerAa;
    public final Provider3 providerAb;
    public final Provider3 providerAc;
    public final Provider3 providerAd;
    public final Provider3 providerAe;
    public final Provider3 providerAf;
    public final Provider3 providerAg;
    public final Provider3 providerAh;
    public final Provider3 providerAi;
    public final Provider3 providerAj;
    public final Provider3 providerAk;
    public final Provider3 providerAl;
    public final QueryServiceFactory providerAm;
    public final Provider3 providerAn;
    public final Provider3 providerAo;
    public final Provider3 providerAq;
    public final Provider3 providerAr;
    public final MediaHelper mediaHelper;
    /** A new in-app link register (DataHolder) each get: the article parsers' and the stage details repository's. */
    public final Provider3 dataHolderProvider;
    public final Provider3 providerAs;
    public final Provider3 providerAt;
    public final Provider3 providerAu;
    public final Provider3 providerAv;
    public final Provider3 providerAw;
    public final Provider3 providerAx;
    public final Provider3 providerAy;
    public final Provider3 providerAz;
    public final Provider3 providerBa;
    public final Provider3 providerBb;
    public final Provider3 providerBc;
    public final Provider3 providerBd;
    public final Provider3 providerBe;
    public final Provider3 providerBf;
    public final Provider3 providerBg;
    public final Provider3 providerBh;
    public final Provider3 providerBi;
    public final Provider3 providerBj;
    public final SingleInstanceProvider applicationHolder;
    /** The baby names' GraphQL source (MoltresProvider: the baby names queries over the Moltres client, providerL). */
    public final Provider3 babyNamesSourceProvider;
    public final ResourceHelper applicationScope;
    /** The application the graph was built for, as the screens' factories read it (applicationModule.application). */
    public final ApplicationModule applicationModule;

    /** The graph's application module: the one application instance that applicationHolder holds. */
    public static final class ApplicationModule {
        public final android.app.Application application;

        ApplicationModule(android.app.Application application) {
            this.application = application;
        }
    }

    /**
     * Assignment order matters. Each factory receives providers that are already built, so a field
     * must be assigned before it is passed on. Field assignment order differs from declaration
     * order.
     */
    public AppComponent(AppGraphModule appModule, Module module, MediaNavigationHelper mediaNavigationHelper, AlphabetFactory alphabetFactory, AppUtils3 appUtils, SingleInstanceProvider applicationHolder) {
        this.applicationHolder = applicationHolder;
        this.applicationModule = new ApplicationModule((android.app.Application) applicationHolder.value);
        // Shared scope object passed to most factories below; it wraps the same applicationHolder.
        applicationScope = new ResourceHelper(applicationHolder, 7);
        providerC = ScopedProviders.memoize(new AppPreferencesFactory(appModule, applicationScope));
        providerD = ScopedProviders.memoize(new ServiceFactory(0, applicationScope, appModule));
        // The remote config is the Dagger graph's one instance (RemoteConfigProvider over the app's
        // in-app defaults), built before this graph.
        providerE = ScopedProviders.memoize(() -> PregBabyApplication.getDaggerComponent().remoteConfig());
        // Unlike most providers here, providerF is not wrapped by ScopedProviders.memoize and is
        // passed on as it is.
        providerF = new AsyncOperationOwner(applicationHolder, 5);
        providerG = ScopedProviders.memoize(new ResourceHelper(appModule, applicationScope));
        providerH = ScopedProviders.memoize(new ModuleValueFactory(module, applicationScope, 1));
        providerI = ScopedProviders.memoize(new ModuleValueFactory(module, applicationScope, 0));
        providerJ = ScopedProviders.memoize(new EndpointFactory(module, applicationScope, providerI, 0));
        providerK = ScopedProviders.memoize(new BindingFactory(module, 1));
        // valueProvider and endpointProvider exist only to feed providerL, which needs providerH
        // and providerK first.
        Provider3 valueProvider = ScopedProviders.memoize(new ModuleValueFactory(module, providerH, 2));
        Provider3 endpointProvider = ScopedProviders.memoize(new EndpointFactory(module, providerK, valueProvider, 1));
        providerL = ScopedProviders.memoize(new GraphqlClientFactory(module, providerJ, endpointProvider));
        babyNamesSourceProvider = ScopedProviders.memoize(new MoltresProvider(module, providerL));
        providerM = ScopedProviders.memoize(new NetworkClientFactory(module, providerK, providerH, providerL));
        // Local repository provider used only by providerN.
        Provider3 notificationsClientProvider = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerM, 5));
        providerN = ScopedProviders.memoize(new RepositoryFactory(providerF, notificationsClientProvider, 1));
        providerMediafile = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerM, 12));
        providerO = ScopedProviders.memoize(WeekRangeResolver::new);
        // Assigned only after providerO and providerL, which it takes as arguments.
        providerB = ScopedProviders.memoize(new SessionProviderFactory2(module, providerO, providerL));
        // providerQ must exist before providerP, which takes it as an argument.
        providerQ = ScopedProviders.memoize(new DaoProviderFactory(alphabetFactory, applicationScope));
        providerP = ScopedProviders.memoize(new RepositoryFactory(appUtils, providerF, providerO, providerB, providerQ, providerC));
        // The media-file repository (Repository2) of the DAO hub.
        repositoryProvider = ScopedProviders.memoize(() -> ((DaoProvider) providerQ.get()).mediafileRepository());
        providerR = ScopedProviders.memoize(new GraphqlClientProvider(module, applicationScope, providerK, providerH, providerL));
        providerS = ScopedProviders.memoize(new StoreFactory(module, applicationScope, providerJ, providerI, providerR));
        // Not memoized; used only as an argument of providerU.
        LoyaltyRepositoryProvider syncServiceFactory = new LoyaltyRepositoryProvider(module, applicationScope, providerS, providerE);
        providerU = ScopedProviders.memoize(new SessionManagerFactory(appUtils, providerF, providerP, syncServiceFactory, providerQ, providerE, providerC, providerD));
        // Configured through fields rather than a constructor. All eight must be set here, since
        // an unset field stays null inside the factory.
        AppRepositoryFactory appRepositoryFactory = new AppRepositoryFactory();
        appRepositoryFactory.operationOwner = providerF;
        appRepositoryFactory.preferencesProvider = providerC;
        appRepositoryFactory.resourceProvider = providerG;
        appRepositoryFactory.valueProvider = providerH;
        appRepositoryFactory.repositoryProvider = providerN;
        appRepositoryFactory.profileRepositoryProvider = providerP;
        appRepositoryFactory.sessionManagerProvider = providerU;
        appRepositoryFactory.endpointsProvider = providerJ;
        providerV = ScopedProviders.memoize(appRepositoryFactory);
        providerW = ScopedProviders.memoize(new LoggingHttpClientProvider(module));
        providerX = ScopedProviders.memoize(new ApiGatewayFactory(module, providerS));
        providerY = ScopedProviders.memoize(() -> new TrackerWrapper((BcRemoteConfig) providerE.get()));
        providerZ = ScopedProviders.memoize(new MultiProviderFactory(applicationHolder, applicationScope, providerD, 0));
        providerAa = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerK, 4));
        Provider3 serviceRepositoryProvider = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerK, 10));
        providerAb = ScopedProviders.memoize(new ServiceFactory2(appUtils, providerF, serviceRepositoryProvider, providerD, 0));
        providerAc = ScopedProviders.memoize(new ConsentsGraphqlProvider(module, providerL));
        providerAd = ScopedProviders.memoize(new ServiceFactory2(module, providerJ, providerI, providerK, 1));
        providerAe = ScopedProviders.memoize(new MultiProviderFactory(applicationScope, providerC, 1));
        providerAf = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerK, 6));
        providerAg = ScopedProviders.memoize(new MixedTypeAdapter(applicationHolder));
        providerAh = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerM, 11));
        providerAi = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerK, 9));
        Provider3 sessionProvider = ScopedProviders.memoize(new SessionProviderFactory(module, providerJ, providerL));
        providerAj = ScopedProviders.memoize(new RepositoryFactory(appUtils, sessionProvider, providerQ, 3));
        Provider3 graphqlApiProvider = ScopedProviders.memoize(new GraphqlApiProvider(module, providerJ, providerK, providerH, providerL));
        providerAk = ScopedProviders.memoize(new RepositoryFactory(providerF, graphqlApiProvider, 0));
        providerAl = ScopedProviders.memoize(new MultiProviderFactory(applicationScope, providerQ, 2));
        // Not memoized; passed directly to providerAq.
        providerAm = new QueryServiceFactory(module, providerJ, providerL);
        providerAn = ScopedProviders.memoize(new ServiceFactory(1, applicationScope, module));
        providerAo = ScopedProviders.memoize(new RepositoryFactory(providerF, providerAn, providerO, providerZ, providerE));
        // Needs providerAo, so it must come after that assignment.
        CardsBagFactory cardsBagFactory = new CardsBagFactory(applicationHolder, providerAo);
        providerAq = ScopedProviders.memoize(new DailyReadsRepositoryFactory(providerAm, cardsBagFactory, providerQ));
        providerAr = ScopedProviders.memoize(new ContextHolderFactory(applicationHolder, applicationScope));
        // Local factory over providerX, used only to build mediaHelper.
        MultiProviderFactory apiGatewayProviderFactory = new MultiProviderFactory(appUtils, applicationScope, providerX, 4);
        // mediaHelper is a plain field, not a memoized provider: the API gateway's holder
        // (GatewayHolder) on each get.
        mediaHelper = new MediaHelper(appUtils, apiGatewayProviderFactory, 7);
        // Each article parser and the stage details' repository record their own in-app link
        // destinations, so each get gives a new DataHolder (not mediaHelper's GatewayHolder).
        dataHolderProvider = DataHolder::new;
        SharedProviderFactory sharedProviderFactory = new SharedProviderFactory(module, applicationScope, providerAr, dataHolderProvider, providerJ, providerL);
        providerAs = ScopedProviders.memoize(sharedProviderFactory);
        providerAt = ScopedProviders.memoize(new MultiProviderFactory(applicationScope, providerAh, 6));
        providerAu = ScopedProviders.memoize(new RepositoryFactory(module, providerJ, providerM, 8));
        providerAv = ScopedProviders.memoize(new BindingFactory(providerQ, 4));
        providerAw = ScopedProviders.memoize(new ServiceFactory2(module, providerJ, providerI, providerR, 2));
        providerAx = ScopedProviders.memoize(new GroupApiFactory(module, providerJ, providerL));
        providerAy = ScopedProviders.memoize(new FeedServiceFactory(module, providerL));
        providerAz = ScopedProviders.memoize(new GraphqlClientProvider2(module, providerS));
        providerBa = ScopedProviders.memoize(new ItemSourceFactory(module, providerJ, providerL));
        providerBb = ScopedProviders.memoize(new ContentServiceFactory(module, applicationScope, providerJ, providerK, 1));
        providerBc = ScopedProviders.memoize(new LeadGenOffersFactory(module, applicationScope, providerS, providerD));
        providerBd = ScopedProviders.memoize(new ContentServiceFactory(module, applicationScope, providerJ, providerK, 0));
        Provider3 graphqlSessionProvider = ScopedProviders.memoize(new GraphqlSessionProvider(module, providerJ, providerL));
        // Every argument here, including dataHolderProvider, is assigned above.
        providerBe = ScopedProviders.memoize(new StageDetailsRepositoryFactory(applicationScope, graphqlSessionProvider, providerAh, providerAn, providerAr, dataHolderProvider));
        providerBf = ScopedProviders.memoize(new RepositoryFactory(appUtils, providerF, providerAs, 2));
        providerBg = ScopedProviders.memoize(new RegistryServiceFactory(module, providerS));
        providerBh = ScopedProviders.memoize(new DataServiceFactory(module, providerL));
        providerBi = ScopedProviders.memoize(new JsonCodecFactory(module, providerS));
        providerBj = ScopedProviders.memoize(new MultiProviderFactory(module, applicationScope, providerE, 5));
    }

    /**
     * The app calendar's sync service (AppCalendarSyncWorker's): one for the graph, over the
     * Federation GraphQL API (providerS's).
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<AppCalendarService> getAppCalendarServiceProvider() {
        return (javax.inject.Provider<AppCalendarService>) appCalendarServiceHolder;
    }

    private final Provider3 appCalendarServiceHolder = ScopedProviders.memoize(() ->
            new AppCalendarServiceImpl((com.fenvetix.service.graphql.GraphqlApi.Federation) AppComponent.this.providerS.get()));

    /**
     * The stage images' source (UserStageImagesDownloadWorker's): one for the graph, over the
     * Federation GraphQL API (providerS's).
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<StageService> getStageServiceProvider() {
        return (javax.inject.Provider<StageService>) stageServiceHolder;
    }

    private final Provider3 stageServiceHolder = ScopedProviders.memoize(() ->
            new com.fenvetix.service.graphql.stage.StageServiceImpl((com.fenvetix.service.graphql.GraphqlApi.Federation) AppComponent.this.providerS.get()));

    /**
     * The growth tracker's sync service (GrowthTrackerSyncWorker's): one for the graph, over the
     * tools sync service (ToolsSyncApi) at the mobile base endpoint, as the tool syncs reach it.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<GrowthService> getGrowthServiceProvider() {
        return (javax.inject.Provider<GrowthService>) growthServiceHolder;
    }

    private final Provider3 growthServiceHolder = ScopedProviders.memoize(() ->
            new com.fenvetix.service.tools.growthtracker.GrowthServiceImpl(new retrofit2.Retrofit.Builder()
                    .client((okhttp3.OkHttpClient) AppComponent.this.providerK.get())
                    .baseUrl(((android.content.Context) AppComponent.this.applicationHolder.value).getString(com.fenvetix.pregnancytracker.R.string.mobile_base_endpoint))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build().create(com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi.class), new com.google.gson.Gson()));

    /**
     * The app's ad helper (com.fenvetix.advertisement.Advertisement, the one object the
     * application module provides): the base fragment injected it right before the remote config,
     * which is where the stage details tabs and the article screen ask for it, under the names
     * below.
     */
    public javax.inject.Provider<com.fenvetix.advertisement.Advertisement> getAdvertisementProvider() {
        return () -> com.fenvetix.advertisement.Advertisement.INSTANCE;
    }

    /** The ad helper under the name the article screen asks for it (its adsProvider). */
    public javax.inject.Provider<com.fenvetix.advertisement.Advertisement> getPlatformAdsProvider() {
        return getAdvertisementProvider();
    }

    /** The ad helper under the name the baby-size tab asks for it (before its remote config). */
    public javax.inject.Provider<com.fenvetix.advertisement.Advertisement> getStageDataProvider() {
        return getAdvertisementProvider();
    }

    /** The ad helper under the name the your-baby tab asks for it (before its remote config). */
    public javax.inject.Provider<com.fenvetix.advertisement.Advertisement> getEagerDependencyProvider() {
        return getAdvertisementProvider();
    }

    /** The ad helper under the name the your-body tab asks for it (before its remote config). */
    public javax.inject.Provider<com.fenvetix.advertisement.Advertisement> getContentRepositoryProvider() {
        return getAdvertisementProvider();
    }

    /**
     * The stage details' repository under the name the baby-size tab asks for it: the repository
     * slot of StageDetailsViewModelFactory, which the your-baby and your-body tabs fill from
     * getStageDetailsRepositoryProvider.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<StageDetailsRepository> getPageRepositoryProvider() {
        return (javax.inject.Provider<StageDetailsRepository>) providerBe;
    }

    /** The article screens' content source (StateStore.Source, the content repository providerBf builds over the article parser, providerAs). */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<StateStore.Source> getArticleRepo() {
        return (javax.inject.Provider<StateStore.Source>) providerBf;
    }

    /** The app's preferences (AppPreferences), as the activities and workers get them injected. */
    public Provider3 getAppPreferencesProvider() {
        return providerC;
    }

    /** The app's preferences under the names screens and workers ask for them (settings, app settings). */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<AppPreferences> getSettingsProvider() {
        return (javax.inject.Provider<AppPreferences>) providerC;
    }

    public javax.inject.Provider<AppPreferences> getAppSettingsProvider() {
        return getSettingsProvider();
    }

    /** The user's profile repository (children, pregnancies and the current user), providerP's. */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<ProfileRepository> getUserRepositoryProvider() {
        return (javax.inject.Provider<ProfileRepository>) providerP;
    }

    /** The profile repository under the name the loyalty screens' factories ask for it. */
    public javax.inject.Provider<ProfileRepository> getProfileProvider() {
        return getUserRepositoryProvider();
    }

    /** The profile repository under the name the profile view-model factory (AppViewModelFactory2) asks for it. */
    public javax.inject.Provider<ProfileRepository> getProfileRepoProvider() {
        return getUserRepositoryProvider();
    }

    /** The loyalty program repository (SessionManagerFactory's, providerU). */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<LoyaltyProgramRepo> getLoyaltyRepositoryProvider() {
        return (javax.inject.Provider<LoyaltyProgramRepo>) providerU;
    }

    /** The app's analytics tracker (the one AnalyticsTracker object) for the screens' factories. */
    public javax.inject.Provider<AnalyticsTracker> getTrackerProvider() {
        return () -> AnalyticsTracker.INSTANCE;
    }

    /** The affiliate (ZD core) repository; each get() builds one over this graph's core repository. */
    public javax.inject.Provider<ZdCoreRepository> getZdCoreRepository() {
        return ZdCoreRepository::new;
    }

    /** The growth tracker's records repository, a new one each call (as createGrowthTrackerRepository). */
    public final GrowthTrackerRepository recordsRepository() {
        return createGrowthTrackerRepository();
    }

    /** The same, under the name AppViewModelFactory2 calls. */
    public final GrowthTrackerRepository growthTrackerRepository() {
        return createGrowthTrackerRepository();
    }

    /** The kick tracker's DAO (KickTrackerSessions) of the app's database, providerQ's. */
    public final KickTrackerRepo kickTrackerRepo() {
        return ((DaoProvider) providerQ.get()).database.kickTrackerDao();
    }

    /** The remote config, providerE's. */
    public final BcRemoteConfig remoteConfig() {
        return (BcRemoteConfig) providerE.get();
    }

    /** The Datastore of the Dagger graph that PregBabyApplication builds (one instance for both graphs). */
    public javax.inject.Provider<Datastore> getDatastoreProvider() {
        return () -> PregBabyApplication.getDaggerComponent().datastore();
    }

    public javax.inject.Provider<Datastore> getDataStoreProvider() {
        return getDatastoreProvider();
    }

    /** The AwsUtil of the Dagger graph that PregBabyApplication builds. */
    public javax.inject.Provider<AwsUtil> getAwsUtilProvider() {
        return () -> PregBabyApplication.getDaggerComponent().awsUtil();
    }

    /**
     * The Is-it-safe repository (IsItSafeDataWorker): one for the graph, over the app database, with
     * its search-history holder reading the app's preferences.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<IsItSafeRepository> getIsItSafeRepositoryProvider() {
        return (javax.inject.Provider<IsItSafeRepository>) isItSafeRepositoryHolder;
    }

    private final Provider3 isItSafeRepositoryHolder = ScopedProviders.memoize(() -> {
        android.app.Application application = (android.app.Application) AppComponent.this.applicationHolder.value;
        return new IsItSafeRepository(application, new IsItSafeRepository2(application, (AppPreferences) AppComponent.this.providerC.get()));
    });

    /** The kick tracker's reminder time of day, as the notification settings screen stores it. */
    public final StoredValue<Long> getKickTrackerNotificationTime() {
        return ((AppPreferences) providerC.get()).getKickTrackerNotificationTime();
    }

    /** The profile photo repository (ImagesRepository over the image service's client), providerAk's. */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<ImagesRepository> getImagesRepositoryProvider() {
        return (javax.inject.Provider<ImagesRepository>) providerAk;
    }

    /** The checklist tables' DAO (the database's checklistDao), as the checklist screen's factory asks for it. */
    public javax.inject.Provider<ChecklistDao> getChecklistDaoProvider() {
        return () -> ((DaoProvider) providerQ.get()).database.checklistDao();
    }

    /** The endpoints (the same provider AppRepositoryFactory takes as its endpointsProvider). */
    public Provider3 getEndpointsProvider() {
        return providerJ;
    }

    /** The media sync's file service (what MediafileSyncWorker gets as its service). */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<MediafileService> getMediafileServiceProvider() {
        return (javax.inject.Provider<MediafileService>) providerMediafile;
    }

    /** The app's DAO (what UserStageNotificationsWorker gets as its appDao). */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<DaoProvider> getAppDaoProvider() {
        return (javax.inject.Provider<DaoProvider>) providerQ;
    }

    /** The notification repository (providerN), what the notification screen's view model reads. */
    public Provider3 getNotificationRepositoryProvider() {
        return providerN;
    }

    /**
     * The federation GraphQL API (StoreFactory's Retrofit service, providerS), which the push
     * notifications repository registers the app through.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<com.fenvetix.service.graphql.GraphqlApi.Federation> getPushNotificationsApiProvider() {
        return (javax.inject.Provider<com.fenvetix.service.graphql.GraphqlApi.Federation>) providerS;
    }

    /**
     * The app's web endpoints (Analytics2, providerJ) under the name the fragments ask for them:
     * BaseFragment's appConfig, as injectViewFields sets it.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<Analytics2> getAppConfig() {
        return (javax.inject.Provider<Analytics2>) providerJ;
    }

    public javax.inject.Provider<Analytics2> getAppConfigProvider() {
        return getAppConfig();
    }

    /**
     * The core-id repository (ZdCoreRepository's service): CoreApi, a Retrofit service on the
     * zdcore endpoint over the graph's OkHttpClient (providerK), with Gson. One for the graph.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<CoreRepository> getCoreRepositoryProvider() {
        return (javax.inject.Provider<CoreRepository>) coreRepositoryHolder;
    }

    /**
     * The calendar search service (the search screen's SearchApi): the Retrofit service on the
     * FenveTix endpoint over the graph's OkHttpClient (providerK), as the application module builds
     * it (FenveTixRestAdapterXml). One for the graph.
     */
    public final Provider3 searchServiceProvider = ScopedProviders.memoize(() ->
            new com.fenvetix.pregbaby.api.adapter.FenveTixRestAdapterXml(
                    (okhttp3.OkHttpClient) AppComponent.this.providerK.get(),
                    new com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint((android.content.Context) AppComponent.this.applicationHolder.value))
                    .getRetrofitInstance()
                    .create(com.fenvetix.pregbaby.api.retrofit.SearchApi.class));

    private final Provider3 coreRepositoryHolder = ScopedProviders.memoize(() -> {
        android.app.Application application = (android.app.Application) AppComponent.this.applicationHolder.value;
        CoreApi api = new retrofit2.Retrofit.Builder()
                .client((okhttp3.OkHttpClient) AppComponent.this.providerK.get())
                .baseUrl(application.getString(com.fenvetix.pregnancytracker.R.string.zdcore_url))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()
                .create(CoreApi.class);
        return new CoreRepository(api);
    });

    /** The symptom definitions of the app calendar (as createDependencyHolder builds them), a new one each call. */
    public final SymptomsRepository symptomsRepository() {
        return new SymptomsRepository((PregBabyApplication) applicationHolder.value);
    }

    /** The app calendar's repository under the name the calendar screens' factories call. */
    public final AppCalendarRepository createCalendarRepository() {
        return createDependencyHolder();
    }

    /**
     * The checklist worker's repository: the checklists stored in the graph's database (providerQ's)
     * and the API gateway (providerX). A new one each call.
     */
    public final ChecklistRepository checklistRepository() {
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        return new ChecklistRepository(dataSource.database.checklistDao(), (ApiGateway) providerX.get());
    }

    /**
     * What one checklist run works on: the signed-in user (the profile repository's current user,
     * read from the database), today's date (yyyy-MM-dd) as the target date and the user's children.
     * Without a signed-in user there is no child to evaluate.
     */
    public javax.inject.Provider<ChecklistSettings> getChecklistSettingsProvider() {
        return () -> {
            ProfileRepository repository = (ProfileRepository) providerP.get();
            User2 user;
            try {
                user = (User2) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> repository.fetchCurrentUser(continuation));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("interrupted while reading the current user", e);
            }
            String targetDate = CalendarUtils.formatDate(java.util.Calendar.getInstance());
            if (user == null) {
                return new ChecklistSettings("", targetDate, java.util.Collections.emptyList());
            }
            return new ChecklistSettings(user.getGlobalId(), targetDate, user.getChildren());
        };
    }

    /** The app repository (providerV) under the name the article screen asks for it. */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<AppRepository> getAppRepository() {
        return (javax.inject.Provider<AppRepository>) providerV;
    }

    /**
     * The app repository (providerV) under the name the stage detail pages ask for it: the field they
     * fill from it is the one ArticleFragment fills from getAppRepository.
     */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<AppRepository> getNavigationProvider() {
        return (javax.inject.Provider<AppRepository>) providerV;
    }

    /** The checklists' API gateway (providerX) under the name the checklist view-model factory asks for it. */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<ApiGateway> getApiProvider() {
        return (javax.inject.Provider<ApiGateway>) providerX;
    }

    /** The app repository (providerV) under the name the checklist worker asks for it. */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<AppRepository> getAppStateRepositoryProvider() {
        return (javax.inject.Provider<AppRepository>) providerV;
    }

    /** The timelapses' repository over the database's TimelapseFiles DAO, a new one each call. */
    public javax.inject.Provider<com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseRepository> getTimelapseRepoProvider() {
        return () -> new com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseRepository(((DaoProvider) providerQ.get()).database.daoQueryHolderD());
    }

    /** The bumpies' repository over the database's MediaFiles DAO, a new one each call. */
    public javax.inject.Provider<BumpieRepository> getBumpieRepositoryProvider() {
        return () -> {
            DaoProvider dataSource = (DaoProvider) providerQ.get();
            return new BumpieRepository(dataSource.database.mediaFileDao(), dataSource.database.daoQueryHolderD());
        };
    }

    /** The network client (NetworkClientFactory's). */
    public Provider3 getNetworkClientProvider() {
        return providerM;
    }

    /** The session manager (the same provider AppRepositoryFactory takes as its sessionManagerProvider). */
    public Provider3 getSessionManagerProvider() {
        return providerU;
    }

    /**
     * Each call returns a new PromotionDateCalculator built on the BcRemoteConfig from providerE.
     */
    public final PromotionDateCalculator createPromotionDateCalculator() {
        BcRemoteConfig factory = (BcRemoteConfig) providerE.get();
        return new PromotionDateCalculator(factory);
    }

    /**
     * Calls createApiDependencyHolder, so every call also builds a new inner DependencyHolder.
     */
    public final AppCalendarRepository createDependencyHolder() {
        // The holder's value must be a PregBabyApplication, or this cast throws.
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        return new AppCalendarRepository(application, new SymptomsRepository(application), dataSource);
    }

    /**
     * The baby names' data source (BabyNamesViewModel's dataSource): a StreamFetcher over the baby
     * names GraphQL source, the GraphqlResponseMapper that MoltresProvider builds.
     */
    public final StreamFetcher createStreamFetcher() {
        GraphqlResponseMapper api = (GraphqlResponseMapper) babyNamesSourceProvider.get();
        return new StreamFetcher(api);
    }

    public final NodeParser createNodeParser() {
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        return new NodeParser(dataSource);
    }

    /**
     * Built from providerAx. The item-based variant below and providerQ's factory take other
     * arguments.
     */
    public final CommunityGroupsRepository createCacheDataSourceFactory() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        GraphqlMapper tags = (GraphqlMapper) providerAx.get();
        return new CommunityGroupsRepository(application, tags);
    }

    /** The poll repository (providerAj: the poll mapper over the DAO hub), as the poll screen takes it. */
    /** The stage details' repository (the your-baby, your-body and baby-size tabs'), providerBe's. */
    @SuppressWarnings("unchecked")
    public javax.inject.Provider<StageDetailsRepository> getStageDetailsRepositoryProvider() {
        return (javax.inject.Provider<StageDetailsRepository>) providerBe;
    }

    /** The daily reads repository (the home feed's daily reads), providerAq's. */
    public final DailyReadsRepository dailyReadsRepository() {
        return (DailyReadsRepository) providerAq.get();
    }

    public final DelayedLoader pollRepository() {
        return (DelayedLoader) providerAj.get();
    }

    public final ResourceHelper createResourceHelper() {
        GraphqlClient interceptor = (GraphqlClient) providerAc.get();
        return new ResourceHelper(interceptor, 14);
    }

    public final ContentCollectionRepository createItemCacheDataSourceFactory() {
        ItemSource articlesDao = (ItemSource) providerBa.get();
        DaoProvider storiesDao = (DaoProvider) providerQ.get();
        return new ContentCollectionRepository(articlesDao, storiesDao);
    }

    /** The sign-up screens' email check: a repository over the suggestions API's EmailValidator (providerAd). */
    public final EmailValidatorRepository createEmailValidatorRepository() {
        EmailValidator validator = (EmailValidator) providerAd.get();
        return new EmailValidatorRepository(validator);
    }

    public final TaggedHolder2 createGeoTaggedHolder() {
        GeoFetcher fetcher = (GeoFetcher) providerAa.get();
        return new TaggedHolder2(fetcher);
    }

    public final GrowthTrackerRepository createGrowthTrackerRepository() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        AppPreferences prefs = (AppPreferences) providerC.get();
        return new GrowthTrackerRepository(application, dataSource, prefs);
    }

    /**
     * Sets seven fields. userConsentStatusViewModelFactory gets a new factory on every injection,
     * while the rest come from providers or the holder.
     */
    public final void injectActivityFields(BaseActivity instance) {
        instance.endpoints = (Analytics2) providerJ.get();
        instance.userConsentStatusViewModelFactory = createViewModelFactory();
        instance.trackingHelper = (AppRepository) providerV.get();
        instance.app = (PregBabyApplication) applicationHolder.value;
        instance.prefs = (AppPreferences) providerC.get();
        instance.debugPrefs = (AppFeatureFlags) providerD.get();
        instance.remoteConfig = (BcRemoteConfig) providerE.get();
    }

    /**
     * Sets the fragment's four fields from the same providers the activity injection uses.
     */
    public final void injectViewFields(BaseFragment instance) {
        instance.application = (PregBabyApplication) applicationHolder.value;
        instance.prefs = (AppPreferences) providerC.get();
        instance.debugPrefs = (AppFeatureFlags) providerD.get();
        instance.remoteConfig = (BcRemoteConfig) providerE.get();
    }

    public final void inject(UserStageNotificationsWorker instance) {
        instance.repository = (ProfileRepository) providerP.get();
        instance.prefs = (AppPreferences) providerC.get();
        instance.stageGenerator = (WeekRangeResolver) providerO.get();
        instance.appDao = (DaoProvider) providerQ.get();
    }

    /**
     * The growth tracker screen: the activity fields, then its view-model factory (the tracker view
     * model over the preferences, the profile repository and a new growth tracker repository).
     */
    public final void inject(GrowthTrackerActivity instance) {
        injectActivityFields(instance);
        instance.viewModelFactory = new AppViewModelFactory2((PregBabyApplication) applicationHolder.value,
                (AppPreferences) providerC.get(), (ProfileRepository) providerP.get(), createGrowthTrackerRepository());
    }

    /**
     * The contraction timer: the activity fields, then its view-model factory (the calendar view
     * model over the profile repository, the calendar data source and the preferences).
     */
    public final void inject(ContractionTimerActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new ViewModelFactory5((PregBabyApplication) applicationHolder.value,
                (ProfileRepository) providerP.get(), createCalendarDataSource(), (AppPreferences) providerC.get());
    }

    /**
     * The memory details: the activity fields, then its view-model factory (kind 1, the details'
     * view model over the media-file repository).
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new ViewModelFactoryImpl((PregBabyApplication) applicationHolder.value, (Repository2) repositoryProvider.get(), 1);
    }

    /**
     * The timelapse player: the activity fields, then its view-model factory (kind 0, the
     * timelapse view model over the media-file repository).
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new ViewModelFactoryImpl((PregBabyApplication) applicationHolder.value, (Repository2) repositoryProvider.get(), 0);
    }

    /**
     * The timelapse maker: the activity fields, then its view-model factory (kind 0, as the
     * player's).
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new ViewModelFactoryImpl((PregBabyApplication) applicationHolder.value, (Repository2) repositoryProvider.get(), 0);
    }

    /**
     * The timelapse image picker: the activity fields, then its view-model factory (the picker's
     * view model over the bumpies' repository).
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseImagePickerActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new PickerViewModelFactory((PregBabyApplication) applicationHolder.value, getBumpieRepositoryProvider().get());
    }

    /**
     * The growth tracker set-up: the activity fields, then its view-model factory (the set-up's
     * view model over the profile repository).
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthSetupViewModel.Factory(
                (PregBabyApplication) applicationHolder.value, (ProfileRepository) providerP.get());
    }

    /**
     * The sleep and feeding guide landings: the activity fields, then their view-model factory over
     * the tools content repository (the guides' bundled content), a new one each injection.
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new ToolsGuideViewModelFactory(new com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsContentRepository(
                (android.content.Context) applicationHolder.value));
    }

    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideLandingActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new ToolsGuideViewModelFactory(new com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsContentRepository(
                (android.content.Context) applicationHolder.value));
    }

    /**
     * The sign-up screen: the activity fields, then its view-model factory (the sign-up view model
     * over the profile repository and the consent repository, a new one each injection).
     */
    public final void inject(SignupActivity instance) {
        injectActivityFields(instance);
        instance.vmFactory = new SignupViewModelFactory((PregBabyApplication) applicationHolder.value,
                (ProfileRepository) providerP.get(), createResourceHelper());
    }

    /**
     * The US address capture form: the fragment fields, its view-model factory (the address capture
     * view model over the profile repository and a new consent repository), the remote config and
     * the datastore its address suggestions use.
     */
    public final void inject(AddressCaptureUsFragment instance) {
        injectViewFields(instance);
        instance.vmFactory = new AddressCaptureViewModelFactory((PregBabyApplication) applicationHolder.value,
                (ProfileRepository) providerP.get(), createResourceHelper());
        instance.analytics = (BcRemoteConfig) providerE.get();
        instance.datastore = getDatastoreProvider().get();
    }

    /**
     * The UK address capture form: the fragment fields and its view-model factory (UiViewModel over
     * the profile repository and the postcode address finder, the PAF lookup at endpoint__uk_paf;
     * no offers check is built for it).
     */
    public final void inject(AddressCaptureUkFragment instance) {
        injectViewFields(instance);
        android.app.Application application = (android.app.Application) applicationHolder.value;
        PostcodeService postcodeService = new retrofit2.Retrofit.Builder()
                .client((okhttp3.OkHttpClient) providerK.get())
                .baseUrl(application.getString(com.fenvetix.pregnancytracker.R.string.endpoint__uk_paf))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()
                .create(PostcodeService.class);
        instance.vmFactory = new ViewModelFactory5((PregBabyApplication) applicationHolder.value,
                (ProfileRepository) providerP.get(), postcodeService, null);
    }

    /**
     * The bottom navigation's view-model factory (ViewModelFactory5 kind 1, the promotions view
     * model): the application, the profile repository, a new promotion date calculator and the
     * preferences, in the slots that kind reads.
     */
    public final void inject(ViewModelFactory5 factory) {
        factory.setApp((PregBabyApplication) applicationHolder.value);
        factory.setPresenter((ProfileRepository) providerP.get());
        factory.setInteractor(createPromotionDateCalculator());
        factory.setDataProvider((AppPreferences) providerC.get());
    }

    /** The story poll page: it declares no injected fields of its own, so the fragment fields. */
    public final void inject(StoryPollFragment instance) {
        injectViewFields(instance);
    }

    /**
     * The tools' native article pages (the contraction timer's and the growth tracker's info, a
     * guide's article): the fragment fields, then the article view-model factory, built as
     * ArticleFragment builds its own.
     */
    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionInfoActivity.InfoFragment instance) {
        injectViewFields(instance);
        instance.articleVmFactory = createArticleViewModelFactory();
    }

    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.info.GrowthTrackerInfoActivity.InfoFragment instance) {
        injectViewFields(instance);
        instance.articleVmFactory = createArticleViewModelFactory();
    }

    public final void inject(com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment instance) {
        injectViewFields(instance);
        instance.articleVmFactory = createArticleViewModelFactory();
    }

    private ArticleViewModelFactory createArticleViewModelFactory() {
        return new ArticleViewModelFactory((PregBabyApplication) applicationHolder.value, getArticleRepo().get(),
                getZdCoreRepository().get(), new ResponseDelivery((DaoProvider) providerQ.get()), (ProfileRepository) providerP.get());
    }

    public final void inject(ScopedStorageMigrationWorker instance) {
        instance.prefs = (AppPreferences) providerC.get();
    }

    /**
     * The launcher's view-model factory: ViewModelFactory11's default kind, the splash view model
     * over the application, the app repository (providerV), the profile repository (providerP), the
     * loyalty repository (providerU) and the preferences (providerC). A new factory each call.
     */
    public final ViewModelFactory11 createSplashViewModelFactory() {
        ViewModelFactory11 factory = new ViewModelFactory11(3);
        factory.application = (PregBabyApplication) applicationHolder.value;
        factory.dependency1 = (AppRepository) providerV.get();
        factory.trackerRepository = (ProfileRepository) providerP.get();
        factory.dependency2 = (LoyaltyProgramRepo) providerU.get();
        factory.dependency3 = (AppPreferences) providerC.get();
        return factory;
    }

    /**
     * The kick tracker's view-model factory: ViewModelFactory11's kind 2, the kick tracker view model over
     * the application, the profile repository, the kick tracker's DAO, the preferences and the loyalty repository.
     */
    public final ViewModelFactory11 createKickTrackerViewModelFactory() {
        ViewModelFactory11 factory = new ViewModelFactory11(2);
        factory.application = (PregBabyApplication) applicationHolder.value;
        factory.trackerRepository = (ProfileRepository) providerP.get();
        factory.dependency1 = kickTrackerRepo();
        factory.dependency2 = (AppPreferences) providerC.get();
        factory.dependency3 = (LoyaltyProgramRepo) providerU.get();
        return factory;
    }

    /**
     * The community promo's view-model factory: ViewModelFactory13's group-join kind (the group
     * join view model over the community groups' repository, which sends the joins, the profile
     * repository and the application).
     */
    public final ViewModelFactory13 createGroupJoinViewModelFactory() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        return new ViewModelFactory13(application, PregBabyApplication.getDaggerComponent().communityRepository(), (ProfileRepository) providerP.get());
    }

    /**
     * The offers screen's view-model factory: the offers repository over the federation GraphQL API
     * (providerS, the Retrofit service StoreFactory builds) and the analytics (providerJ). A new one
     * each call.
     */
    public final com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersViewModel.Factory createOffersViewModelFactory() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        return new com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersViewModel.Factory(application,
                new OffersRepository((com.fenvetix.service.graphql.GraphqlApi.Federation) providerS.get()), (Analytics2) providerJ.get());
    }

    /**
     * The home feed's view-model factory (HomeFeedFragment's injection): the home view model over
     * the graph's providers and create* methods, a new factory each call.
     */
    public final AppViewModelFactory createHomeViewModelFactory() {
        return new AppViewModelFactory((PregBabyApplication) applicationHolder.value, (WeekRangeResolver) providerO.get(),
                (AppPreferences) providerC.get(), (AppFeatureFlags) providerD.get(), (MessageStateDelegate) providerG.get(),
                (ProfileRepository) providerP.get(), (CalendarContentRepository) providerAo.get(), createItemCacheDataSourceFactory(),
                providerF, dailyReadsRepository(), createMultiTypeHolder(), createCacheDataSourceFactory(),
                (Repository2) repositoryProvider.get(), new StageDailyInsights(), (NotificationRepository) providerN.get(),
                createDependencyHolder(), createDependencyHolder(), createPromotionDateCalculator(), createNodeParser(),
                createNodeParser(), createSlotHolder(), createStoryRepository(), createItemCacheDataSourceFactory(),
                (LoyaltyProgramRepo) providerU.get(), (BcRemoteConfig) providerE.get());
    }

    public final CalendarDataSource createCalendarDataSource() {
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        return new CalendarDataSource(dataSource);
    }

    public final MultiTypeHolder createMultiTypeHolder() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        LeadGenOffersContract genUtils = (LeadGenOffersContract) providerBc.get();
        return new MultiTypeHolder(application, genUtils);
    }

    public final StoryRepository createStoryRepository() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        ApiClient2 api = (ApiClient2) providerAz.get();
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        BcRemoteConfig factory = (BcRemoteConfig) providerE.get();
        AppPreferences prefs = (AppPreferences) providerC.get();
        AppFeatureFlags flags = (AppFeatureFlags) providerD.get();
        return new StoryRepository(application, api, dataSource, factory, prefs, flags);
    }

    public final DependencyHolder createApiDependencyHolder() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        ApiGateway api = (ApiGateway) providerX.get();
        return new DependencyHolder(application, api);
    }

    public final ViewModelFactory createViewModelFactory() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        ProfileRepository repository = (ProfileRepository) providerP.get();
        AppFeatureFlags flags = (AppFeatureFlags) providerD.get();
        return new ViewModelFactory(application, repository, flags);
    }

    public final SlotHolder createSlotHolder() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        DaoProvider dataSource = (DaoProvider) providerQ.get();
        Context context = application;
        // Passes the application context, not the holder value; requireNonNull throws if that
        // context is null.
        return new SlotHolder(Objects.requireNonNull(context.getApplicationContext()), dataSource);
    }

    /**
     * Differs from createViewModelFactory only in its third argument, an AppRepository from
     * providerV instead of the feature flags.
     */
    public final ViewModelFactory createAccountViewModelFactory() {
        PregBabyApplication application = (PregBabyApplication) applicationHolder.value;
        ProfileRepository repository = (ProfileRepository) providerP.get();
        AppRepository accountManager = (AppRepository) providerV.get();
        return new ViewModelFactory(application, repository, accountManager);
    }
}
