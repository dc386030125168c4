/*
 * Fills the injectable fields of a BaseActivity from ten Providers that are stored at construction
 * and only read when injectMembers runs. Each injection asks every provider for one value through
 * get() and passes it to a static setter that assigns one field, in a fixed order from the
 * application object through to the executor. Whether a call returns a shared or a fresh object
 * depends on how each Provider is bound, not on this class. The setters assign the activity's
 * fields directly, so those fields must stay non-private and this class must stay in the same
 * package.
 */
package com.fenvetix.pregbaby.ui.common;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Providers are kept unresolved, so creating this injector fetches nothing and the activity's
  // fields are only set when injectMembers is called.
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  private final Provider<Executor> executorProvider;

  // Stores the providers without calling or checking them; a null provider only fails with a
  // NullPointerException when injectMembers calls get() on it.
  public BaseActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.authControllerProvider = authControllerProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.awsUtilProvider = awsUtilProvider;
    this.authViewModelFactoryProvider = authViewModelFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.executorProvider = executorProvider;
  }

  // Static factory that forwards its ten arguments unchanged to the constructor; every parameter
  // has a distinct Provider type, so passing them in the wrong order fails to compile instead of
  // wiring the wrong dependency.
  public static MembersInjector<BaseActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider) {
    return new BaseActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider);
  }

  // Calls get() once per provider on every invocation, so injecting the same activity twice
  // queries all ten providers again and overwrites every field. If one get() throws, the fields
  // before it in this order are already set and the ones after it keep their earlier values.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectMApplication(instance, applicationProvider.get());
    injectMDatastore(instance, datastoreProvider.get());
    injectMAuthController(instance, authControllerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    injectAwsUtil(instance, awsUtilProvider.get());
    injectAuthViewModelFactory(instance, authViewModelFactoryProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  // Each setter is a plain assignment with no null check, so passing null clears the field; the
  // annotation names the field that is written.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.mApplication")
  public static void injectMApplication(BaseActivity instance, PregBabyApplication mApplication) {
    instance.mApplication = mApplication;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.mDatastore")
  public static void injectMDatastore(BaseActivity instance, Datastore mDatastore) {
    instance.mDatastore = mDatastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.mAuthController")
  public static void injectMAuthController(BaseActivity instance, AuthController mAuthController) {
    instance.authController = mAuthController;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.gson")
  public static void injectGson(BaseActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.ageUpdateUtil")
  public static void injectAgeUpdateUtil(BaseActivity instance, AgeUpdateUtil ageUpdateUtil) {
    instance.ageUpdateUtil = ageUpdateUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.awsUtil")
  public static void injectAwsUtil(BaseActivity instance, AwsUtil awsUtil) {
    instance.awsUtil = awsUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.authViewModelFactory")
  public static void injectAuthViewModelFactory(BaseActivity instance,
      AuthViewModelFactory authViewModelFactory) {
    instance.authViewModelFactory = authViewModelFactory;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.remoteConfig")
  public static void injectRemoteConfig(BaseActivity instance, BcRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.advertisement")
  public static void injectAdvertisement(BaseActivity instance, Advertisement advertisement) {
    instance.advertisement = advertisement;
  }

  // The executor is the last field assigned in injectMembers, so it is only guaranteed to be
  // present once that method has returned.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseActivity.executor")
  public static void injectExecutor(BaseActivity instance, Executor executor) {
    instance.executor = executor;
  }
}
