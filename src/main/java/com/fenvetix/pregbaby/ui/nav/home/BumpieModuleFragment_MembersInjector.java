/*
 * Injects a BumpieModuleFragment in two stages: eight values go to the fields set through
 * BaseFragment_MembersInjector, then two go to the fragment's own mApplication and
 * bumpieMemoryViewModelFactory fields. All ten providers are captured by the constructor and
 * resolved only inside injectMembers, one get per provider per call, in the order the writes
 * appear. PregBabyApplication is requested twice, once for the base field and once for
 * mApplication, through two separate providers.
 */
package com.fenvetix.pregbaby.ui.nav.home;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModelFactory;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BumpieModuleFragment_MembersInjector implements MembersInjector<BumpieModuleFragment> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  /**
   * Second PregBabyApplication provider, distinct from applicationProvider; whether both hand out
   * the same object depends on the binding behind them.
   */
  private final Provider<PregBabyApplication> mApplicationProvider;

  private final Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider;

  /**
   * The two PregBabyApplication providers share a type, so only position tells them apart: the
   * ninth argument feeds mApplication, and the first feeds the base application field.
   */
  public BumpieModuleFragment_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.bumpieMemoryViewModelFactoryProvider = bumpieMemoryViewModelFactoryProvider;
  }

  /**
   * Forwards all ten providers in the same order to the constructor and returns the result as a
   * MembersInjector.
   */
  public static MembersInjector<BumpieModuleFragment> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<BumpieMemoryViewModelFactory> bumpieMemoryViewModelFactoryProvider) {
    return new BumpieModuleFragment_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider, calendarViewModelFactoryProvider, gsonProvider, ageUpdateUtilProvider, remoteConfigProvider, advertisementProvider, mApplicationProvider, bumpieMemoryViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BumpieModuleFragment instance) {
    // Base fields are written before the fragment's own fields; if any get throws, none of the
    // writes after it happen.
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // If both application providers resolve to the same singleton, mApplication and the base
    // application field refer to one object; with an unscoped binding each get may return a
    // different one.
    injectMApplication(instance, mApplicationProvider.get());
    injectBumpieMemoryViewModelFactory(instance, bumpieMemoryViewModelFactoryProvider.get());
  }

  /**
   * Assigns BumpieModuleFragment.mApplication, the field named in the annotation, replacing any
   * earlier value.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.BumpieModuleFragment.mApplication")
  public static void injectMApplication(BumpieModuleFragment instance,
      PregBabyApplication mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Like injectMApplication, this is a direct assignment that needs the field to be reachable from
   * this package; being public static, it can be called without an injector instance.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.BumpieModuleFragment.bumpieMemoryViewModelFactory")
  public static void injectBumpieMemoryViewModelFactory(BumpieModuleFragment instance,
      BumpieMemoryViewModelFactory bumpieMemoryViewModelFactory) {
    instance.bumpieMemoryViewModelFactory = bumpieMemoryViewModelFactory;
  }
}
