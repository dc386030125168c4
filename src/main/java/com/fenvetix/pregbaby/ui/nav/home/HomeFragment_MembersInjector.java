/*
 * Injects a HomeFragment: eight values go to the fields set through BaseFragment_MembersInjector,
 * then an AgeUpdateUtil and a CalendarViewModelFactory go to HomeFragment's own ageUpdateUtil and
 * factory fields. The ten providers are held from construction, and each is read once per
 * injectMembers call. AgeUpdateUtil and CalendarViewModelFactory are each requested through two
 * separate providers, one for the base setter and one for HomeFragment's field.
 */
package com.fenvetix.pregbaby.ui.nav.home;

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

@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  /**
   * Separate from ageUpdateUtilProvider even though the type is the same; it feeds only
   * HomeFragment.ageUpdateUtil.
   */
  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider2;

  /**
   * Feeds HomeFragment.factory, apart from calendarViewModelFactoryProvider, which feeds the base
   * setter.
   */
  private final Provider<CalendarViewModelFactory> factoryProvider;

  /**
   * Same-typed providers are told apart only by position: the sixth and ninth are both
   * AgeUpdateUtil, and the fourth and tenth are both CalendarViewModelFactory, so swapping either
   * pair still compiles.
   */
  public HomeFragment_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider2,
      Provider<CalendarViewModelFactory> factoryProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.ageUpdateUtilProvider2 = ageUpdateUtilProvider2;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, passing the ten providers through in
   * unchanged order.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider2,
      Provider<CalendarViewModelFactory> factoryProvider) {
    return new HomeFragment_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider, calendarViewModelFactoryProvider, gsonProvider, ageUpdateUtilProvider, remoteConfigProvider, advertisementProvider, ageUpdateUtilProvider2, factoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    // This is the base-class AgeUpdateUtil write; the HomeFragment-level value comes later, from
    // ageUpdateUtilProvider2.
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // Runs after all base writes, so if any base get throws, ageUpdateUtil and factory stay unset.
    injectAgeUpdateUtil(instance, ageUpdateUtilProvider2.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Targets the field the annotation names, HomeFragment.ageUpdateUtil; as a direct assignment it
   * stores whatever value it is given.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.HomeFragment.ageUpdateUtil")
  public static void injectAgeUpdateUtil(HomeFragment instance, AgeUpdateUtil ageUpdateUtil) {
    instance.ageUpdateUtil = ageUpdateUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.HomeFragment.factory")
  public static void injectFactory(HomeFragment instance, CalendarViewModelFactory factory) {
    instance.factory = factory;
  }
}
