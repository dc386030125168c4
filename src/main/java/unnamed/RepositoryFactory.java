package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.abtests.BcRemoteConfig;

/**
 * Builds one of two repositories chosen by id: 0 gives CalendarContentRepository and 1 gives
 * ProfileRepository. Providers C to F hold different types for each id, so the constructor chosen
 * fixes the casts in get().
 */
public final class RepositoryFactory implements Provider3 {
    public final int id;
    public final Provider3 applicationProvider;

    public final Provider3 providerC;
    public final Provider3 providerD;
    public final Provider3 providerE;
    public final Provider3 providerF;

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

    @Override
    public final Object get() {
        switch (id) {
            case 0: {
                PregBabyApplication application = (PregBabyApplication) applicationProvider.get();
                ProviderHolder providerHolder = (ProviderHolder) providerC.get();
                WeekRangeResolver weekRangeResolver = (WeekRangeResolver) providerD.get();
                S3ConfigLoader s3ConfigLoader = (S3ConfigLoader) providerE.get();
                BcRemoteConfig tracker = (BcRemoteConfig) providerF.get();
                return new CalendarContentRepository(application, providerHolder, weekRangeResolver, s3ConfigLoader, tracker);
            }
            default: {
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
        }
    }
}
