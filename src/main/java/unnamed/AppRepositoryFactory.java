package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * Builds the app's AppRepository from the component's providers. AppComponent sets all eight
 * fields before the first get(); the field order follows AppRepository's constructor.
 */
public final class AppRepositoryFactory implements Provider3 {
    public AsyncOperationOwner operationOwner;
    public Provider3 preferencesProvider;
    public Provider3 resourceProvider;
    public Provider3 valueProvider;
    public Provider3 repositoryProvider;
    public Provider3 profileRepositoryProvider;
    public Provider3 sessionManagerProvider;
    public Provider3 endpointsProvider;

    @Override
    public final Object get() {
        return new AppRepository(
                (PregBabyApplication) operationOwner.get(),
                (AppPreferences) preferencesProvider.get(),
                (MessageStateDelegate) resourceProvider.get(),
                (FenvetixCookies) valueProvider.get(),
                (NotificationRepository) repositoryProvider.get(),
                (ProfileRepository) profileRepositoryProvider.get(),
                (LoyaltyProgramRepo) sessionManagerProvider.get(),
                (Analytics2) endpointsProvider.get());
    }
}
