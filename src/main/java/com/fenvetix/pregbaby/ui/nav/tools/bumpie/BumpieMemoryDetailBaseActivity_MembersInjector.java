/*
 * Sets the injected fields of a BumpieMemoryDetailBaseActivity from eleven providers. The
 * constructor, or create, only stores one Provider per dependency. injectMembers later takes a
 * value from each provider and writes it into the activity. The first ten values go through
 * BaseActivity_MembersInjector's static setters for the inherited fields, and only the last, the
 * view-model factory, is set by this class. The activity's onCreate calls the Dagger component's
 * inject before it asks ViewModelProvider for its view model with bumpieMemoryViewModelFactory, so
 * that field has to be filled by then.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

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

/**
 * Fills the BaseActivity fields plus bumpieMemoryViewModelFactory. BumpieMemoryDetailBaseActivity
 * is abstract, so the instance passed in is always an object of a concrete subclass.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BumpieMemoryDetailBaseActivity_MembersInjector implements MembersInjector<BumpieMemoryDetailBaseActivity> {
  // Providers are kept unresolved; get is called only inside injectMembers. Whether each injection
  // receives a new object or a shared one depends on how the provider is bound.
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

  // Source of the one field the activity declares itself; the other ten providers feed fields of
  // BaseActivity.
  private final Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider;

  public BumpieMemoryDetailBaseActivity_MembersInjector(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    // Only stores the providers and resolves none of them, so building the injector asks for no
    // dependency yet.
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

  // Takes the same parameters in the same order as the constructor and adds nothing beyond calling
  // it.
  public static MembersInjector<BumpieMemoryDetailBaseActivity> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    return new BumpieMemoryDetailBaseActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, bumpieMemoryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BumpieMemoryDetailBaseActivity instance) {
    // Base-class fields are written first and the subclass field last. Each get happens at this
    // moment, so a provider that throws stops injection here and leaves the fields already set in
    // place.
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
    // Because this comes last, the factory is only guaranteed to be present once injectMembers has
    // returned.
    injectBumpieMemoryViewModelFactory(instance, bumpieMemoryViewModelFactoryProvider.get());
  }

  // Public and static like the BaseActivity_MembersInjector setters used above, so the field can
  // be set without an injector instance. The annotation names the exact field being filled.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseActivity.bumpieMemoryViewModelFactory")
  public static void injectBumpieMemoryViewModelFactory(BumpieMemoryDetailBaseActivity instance,
      BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory) {
    // A plain field write with no null check. The field is package-private, which is why this
    // class sits in the same package.
    instance.bumpieMemoryViewModelFactory = bumpieMemoryViewModelFactory;
  }
}
