/*
 * Dagger-generated injector for the video player activity, which takes fields at two levels. The
 * first ten providers fill fields inherited from the base activity, through that class's own
 * generated static setters. The last four, suffixed 2, fill fields declared on the player activity
 * itself: a second application, datastore, advertisement and remote config. injectMembers sets
 * every base field first and then the subclass fields, each from its own provider.get() call, so
 * the two fields of a shared type come from separate provider calls.
 */
package com.fenvetix.pregbaby.ui.video;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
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
public final class JWPlayerActivity_MembersInjector implements MembersInjector<JWPlayerActivity> {
  /**
   * Providers from here through executorProvider serve the base activity's fields.
   */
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

  /**
   * The suffixed providers serve the player activity's own fields, which share types with some
   * base fields. They are separate parameters, so whether they yield the same instances depends on
   * the bindings.
   */
  private final Provider<PregBabyApplication> application2Provider;

  private final Provider<Datastore> datastore2Provider;

  private final Provider<Advertisement> advertisement2Provider;

  private final Provider<BcRemoteConfig> remoteConfig2Provider;

  /**
   * The parameter order, base providers first and then suffixed ones, must match create and the
   * field assignments. Swapping two providers of the same type, such as the two Datastore ones,
   * would still compile but would fill the wrong field.
   */
  public JWPlayerActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider, Provider<PregBabyApplication> application2Provider,
      Provider<Datastore> datastore2Provider, Provider<Advertisement> advertisement2Provider,
      Provider<BcRemoteConfig> remoteConfig2Provider) {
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
    this.application2Provider = application2Provider;
    this.datastore2Provider = datastore2Provider;
    this.advertisement2Provider = advertisement2Provider;
    this.remoteConfig2Provider = remoteConfig2Provider;
  }

  public static MembersInjector<JWPlayerActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider, Provider<PregBabyApplication> application2Provider,
      Provider<Datastore> datastore2Provider, Provider<Advertisement> advertisement2Provider,
      Provider<BcRemoteConfig> remoteConfig2Provider) {
    return new JWPlayerActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, application2Provider, datastore2Provider, advertisement2Provider, remoteConfig2Provider);
  }

  @Override
  public void injectMembers(JWPlayerActivity instance) {
    // Delegating to BaseActivity_MembersInjector keeps the base field-setting logic in that one
    // generated class instead of repeating it here.
    BaseActivity_MembersInjector.injectMApplication(instance, applicationProvider.get());
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, authControllerProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, authViewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, executorProvider.get());
    // Subclass fields come after all base fields, so if a provider throws here, the base fields
    // are already set.
    injectApplication(instance, application2Provider.get());
    injectDatastore(instance, datastore2Provider.get());
    injectAdvertisement(instance, advertisement2Provider.get());
    injectRemoteConfig(instance, remoteConfig2Provider.get());
  }

  /**
   * Each setter assigns its field directly, so those fields on the activity cannot be private. The
   * setters are static so other generated injectors can reuse them, just as this class reuses the
   * base ones.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.video.JWPlayerActivity.application")
  public static void injectApplication(JWPlayerActivity instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.video.JWPlayerActivity.datastore")
  public static void injectDatastore(JWPlayerActivity instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.video.JWPlayerActivity.advertisement")
  public static void injectAdvertisement(JWPlayerActivity instance, Advertisement advertisement) {
    instance.advertisement = advertisement;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.video.JWPlayerActivity.remoteConfig")
  public static void injectRemoteConfig(JWPlayerActivity instance, BcRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
