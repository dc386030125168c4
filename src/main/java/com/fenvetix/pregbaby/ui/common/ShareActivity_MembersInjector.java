/*
 * Fills the dependency fields of a ShareActivity from eleven providers supplied when the injector
 * is built. The constructor and the static create factory only store the providers. injectMembers
 * then calls get() on each provider and assigns the result: ten values go to fields declared for
 * BaseActivity through BaseActivity_MembersInjector helpers, and the last goes to ShareActivity's
 * own bumpieMemoryViewModelFactory field. Each call to injectMembers asks every provider again, so
 * whether instances are shared depends on how each provider is bound.
 */
package com.fenvetix.pregbaby.ui.common;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModelFactory;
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
    "KotlinInternalInJava",
    "cast"
})
public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  // Each provider field is final and is read only in injectMembers, so the same providers serve
  // every activity instance this injector fills.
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

  private final Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider;

  // The parameters are positional and several have similar shapes, so callers must pass them in
  // exactly this order; create forwards them in the same order.
  public ShareActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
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
    this.bumpieMemoryViewModelFactoryProvider = bumpieMemoryViewModelFactoryProvider;
  }

  // Static factory that does nothing beyond the constructor, returning the injector typed as the
  // Dagger MembersInjector interface rather than the concrete class.
  public static MembersInjector<ShareActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    return new ShareActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, bumpieMemoryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // The ten inherited fields are set through the BaseActivity helpers, so that assignment logic
    // lives in one place for every activity subclass. Values are fetched at call time, so a
    // provider that throws leaves the remaining fields unset.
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
    // The one field declared on ShareActivity itself is assigned last, after all the base class
    // fields.
    injectBumpieMemoryViewModelFactory(instance, bumpieMemoryViewModelFactoryProvider.get());
  }

  // Assigns the field directly, so the field must be visible from this package, and any value,
  // including null, is stored as given.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.ShareActivity.bumpieMemoryViewModelFactory")
  public static void injectBumpieMemoryViewModelFactory(ShareActivity instance,
      BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory) {
    instance.bumpieMemoryViewModelFactory = bumpieMemoryViewModelFactory;
  }
}
