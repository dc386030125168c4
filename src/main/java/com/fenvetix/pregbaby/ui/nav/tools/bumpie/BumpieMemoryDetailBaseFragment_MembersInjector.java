/*
 * Sets the injected fields of a BumpieMemoryDetailBaseFragment from nine stored providers.
 * injectMembers takes a value from each provider when it is called. The first eight values go
 * through BaseFragment_MembersInjector's static setters for the inherited fields, and the
 * view-model factory is written by this class. The fragment's onCreate calls the Dagger
 * component's inject and then immediately builds its view model from bumpieMemoryViewModelFactory,
 * so that field must be filled during this step.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the BaseFragment fields plus bumpieMemoryViewModelFactory. BumpieMemoryDetailBaseFragment
 * is abstract, so the instance passed in is always an object of a concrete subclass.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BumpieMemoryDetailBaseFragment_MembersInjector implements MembersInjector<BumpieMemoryDetailBaseFragment> {
  // No provider is resolved until injectMembers runs. Whether repeated injections share an object
  // depends on each provider's binding.
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  // Source of the one field the fragment declares itself; the other eight providers feed fields of
  // BaseFragment.
  private final Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider;

  public BumpieMemoryDetailBaseFragment_MembersInjector(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    // Only stores the providers, so constructing the injector requests no dependency.
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.bumpieMemoryViewModelFactoryProvider = bumpieMemoryViewModelFactoryProvider;
  }

  // Same parameters, in the same order, as the constructor; it just forwards them.
  public static MembersInjector<BumpieMemoryDetailBaseFragment> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    return new BumpieMemoryDetailBaseFragment_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider, calendarViewModelFactoryProvider, gsonProvider, ageUpdateUtilProvider, remoteConfigProvider, advertisementProvider, bumpieMemoryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BumpieMemoryDetailBaseFragment instance) {
    // Inherited fields are set first and the subclass field last. If a provider's get throws, the
    // fields written before it stay set and the rest stay untouched.
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // Last write; bumpieMemoryViewModelFactory is only certain to be present after injectMembers
    // returns.
    injectBumpieMemoryViewModelFactory(instance, bumpieMemoryViewModelFactoryProvider.get());
  }

  // Public and static like the BaseFragment_MembersInjector setters called above, so the field can
  // be set without an injector instance. The annotation names the field it fills.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseFragment.bumpieMemoryViewModelFactory")
  public static void injectBumpieMemoryViewModelFactory(BumpieMemoryDetailBaseFragment instance,
      BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory) {
    // A direct write to a package-private field with no null check; this is why the class lives in
    // the fragment's package.
    instance.bumpieMemoryViewModelFactory = bumpieMemoryViewModelFactory;
  }
}
