/*
 * Fills the injectable fields of a NoChildActivity from thirteen providers passed in at
 * construction. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers then calls get on each provider once, in a fixed order. The
 * first ten values go through BaseActivity_MembersInjector's static setters into fields declared
 * by the base activity. The last three go through this class's own setters into fields of
 * NoChildActivity itself.
 */
package com.fenvetix.pregbaby.ui.nav.nochild;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModelFactory;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoChildActivity_MembersInjector implements MembersInjector<NoChildActivity> {
  // The first ten providers feed base-activity fields, and their order here matches the
  // constructor and create parameters.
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

  // This has the same type as applicationProvider, but its value goes to
  // NoChildActivity.mApplication rather than the base activity's field, so each of the two fields
  // is filled by its own get call.
  private final Provider<PregBabyApplication> activityApplicationProvider;

  // Like activityApplicationProvider, this is a second provider of an already-supplied type, and
  // its value goes only to the subclass's mDatastore field.
  private final Provider<Datastore> activityDatastoreProvider;

  // Feeds the factory field of NoChildActivity, which is the last field set during injection.
  private final Provider<ProfileViewModelFactory> profileViewModelFactoryProvider;

  // Keeps the thirteen providers as given without calling any of them or checking for null, so a
  // null provider only fails later, when injectMembers calls get on it.
  public NoChildActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<PregBabyApplication> activityApplicationProvider,
      Provider<Datastore> activityDatastoreProvider,
      Provider<ProfileViewModelFactory> profileViewModelFactoryProvider) {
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
    this.activityApplicationProvider = activityApplicationProvider;
    this.activityDatastoreProvider = activityDatastoreProvider;
    this.profileViewModelFactoryProvider = profileViewModelFactoryProvider;
  }

  // Forwards its arguments in the same order to the constructor, so swapping two arguments of the
  // same type, such as the two PregBabyApplication providers, would still compile but send values
  // to the wrong fields.
  public static MembersInjector<NoChildActivity> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<PregBabyApplication> activityApplicationProvider,
      Provider<Datastore> activityDatastoreProvider,
      Provider<ProfileViewModelFactory> profileViewModelFactoryProvider) {
    return new NoChildActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, activityApplicationProvider, activityDatastoreProvider, profileViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoChildActivity instance) {
    // Base-activity fields are set first, with ten calls in provider order. Each get runs on every
    // injection, so a provider that builds a new object each time gives each activity a fresh one.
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
    // Next come the subclass's own fields. These setters write NoChildActivity fields rather than
    // the base ones, even though application and datastore share names with the base setters
    // above.
    injectApplication(instance, activityApplicationProvider.get());
    injectDatastore(instance, activityDatastoreProvider.get());
    injectFactory(instance, profileViewModelFactoryProvider.get());
  }

  // Each static setter only assigns the given value to one field, with no null check, so it can
  // also fill that single field on its own.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity.mApplication")
  public static void injectApplication(NoChildActivity instance, PregBabyApplication application) {
    instance.mApplication = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity.mDatastore")
  public static void injectDatastore(NoChildActivity instance, Datastore datastore) {
    instance.mDatastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity.factory")
  public static void injectFactory(NoChildActivity instance, ProfileViewModelFactory factory) {
    instance.factory = factory;
  }
}
