/*
 * Fills the injectable fields of a LoginActivity from thirteen providers after the activity object
 * already exists, rather than through a constructor. The constructor and the static create only
 * store the providers, and nothing is fetched until injectMembers runs. That method passes ten
 * values to the base activity injector's static setters and then writes the three fields
 * LoginActivity declares itself through the static setters below. Those setters can also be called
 * on their own to set one field. The instance passed in is the only state touched, and each
 * injectMembers call asks every provider again.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are kept instead of values, so get() runs on every injectMembers call. Whether that
   * returns a new object or a shared one depends on how the binding is scoped.
   */
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AuthController> mAuthControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  /**
   * This second provider has the same type as authViewModelFactoryProvider. The first one feeds
   * the base activity's setter and this one feeds the field LoginActivity declares. Whether both
   * fields end up holding one object depends on the binding's scope.
   */
  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider2;

  private final Provider<AuthCookieManager> authCookieManagerProvider;

  /**
   * Two parameters share the type AuthViewModelFactory, so their order must match the one in
   * create. If they were swapped, the code would still compile but each value would land in the
   * other class's field.
   */
  public LoginActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> mAuthControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider, Provider<NotificationRepository> repositoryProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider2,
      Provider<AuthCookieManager> authCookieManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.mAuthControllerProvider = mAuthControllerProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.awsUtilProvider = awsUtilProvider;
    this.authViewModelFactoryProvider = authViewModelFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.authViewModelFactoryProvider2 = authViewModelFactoryProvider2;
    this.authCookieManagerProvider = authCookieManagerProvider;
  }

  /**
   * Forwards the same providers without calling any of them. A null provider or failing binding
   * therefore shows up only later, when injectMembers calls get().
   */
  public static MembersInjector<LoginActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> mAuthControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider, Provider<NotificationRepository> repositoryProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider2,
      Provider<AuthCookieManager> authCookieManagerProvider) {
    return new LoginActivity_MembersInjector(applicationProvider, datastoreProvider, mAuthControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, repositoryProvider, authViewModelFactoryProvider2, authCookieManagerProvider);
  }

  /**
   * Base activity fields are set first and LoginActivity's own fields last. If one get() throws,
   * the fields written before it stay set and every later field stays unset.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, applicationProvider.get());
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, mAuthControllerProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, authViewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, executorProvider.get());
    // From here on, the fields belong to LoginActivity itself, so this class's own static setters
    // are used instead of the base injector's.
    injectRepository(instance, repositoryProvider.get());
    // Uses the second AuthViewModelFactory provider. This writes LoginActivity's own
    // authViewModelFactory field, not the base value set through BaseActivity_MembersInjector a
    // few steps earlier.
    injectAuthViewModelFactory(instance, authViewModelFactoryProvider2.get());
    injectAuthCookieManager(instance, authCookieManagerProvider.get());
  }

  /**
   * The annotation names the field this setter writes. Because the field is assigned directly from
   * this class, LoginActivity.repository cannot be private. The value is stored as given, null
   * included.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.LoginActivity.repository")
  public static void injectRepository(LoginActivity instance,
      NotificationRepository repository) {
    instance.repository = repository;
  }

  /**
   * Writes only the authViewModelFactory field declared on LoginActivity. The base activity's
   * value arrives separately through BaseActivity_MembersInjector.injectAuthViewModelFactory.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.LoginActivity.authViewModelFactory")
  public static void injectAuthViewModelFactory(LoginActivity instance,
      AuthViewModelFactory authViewModelFactory) {
    instance.authViewModelFactory = authViewModelFactory;
  }

  /**
   * Static, so a caller can set just this one field without going through injectMembers. No check
   * is made on the value.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.LoginActivity.authCookieManager")
  public static void injectAuthCookieManager(LoginActivity instance,
      AuthCookieManager authCookieManager) {
    instance.authCookieManager = authCookieManager;
  }
}
