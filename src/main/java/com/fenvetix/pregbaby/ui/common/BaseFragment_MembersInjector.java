/*
 * Fills eight injectable fields of a BaseFragment, from the application object and datastore to
 * the remote config and advertisement, using Providers stored at construction. injectMembers calls
 * get() on each provider once per call and hands the result to a static setter that assigns one
 * field. BaseFragment asks the application component to inject it in onCreate, right after
 * super.onCreate, so these fields are unset before that point. Compared with the activity
 * injector, this set has a stage generator and a calendar view-model factory but no AWS utility,
 * auth objects or executor.
 */
package com.fenvetix.pregbaby.ui.common;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Providers are held unresolved; nothing is fetched until injectMembers runs.
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  // Stores the providers without calling or checking them; a null provider only surfaces as a
  // NullPointerException during injectMembers.
  public BaseFragment_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider,
      Provider<Advertisement> advertisementProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
  }

  // Forwards its eight arguments unchanged to the constructor; because each Provider type is
  // distinct, a wrong argument order fails to compile.
  public static MembersInjector<BaseFragment> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider,
      Provider<Advertisement> advertisementProvider) {
    return new BaseFragment_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider, calendarViewModelFactoryProvider, gsonProvider, ageUpdateUtilProvider, remoteConfigProvider, advertisementProvider);
  }

  // A repeated call fetches from every provider again and overwrites every field. If a get()
  // throws partway through, the fields assigned earlier in this order stay set and the later ones
  // are left as they were.
  @Override
  public void injectMembers(BaseFragment instance) {
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectStageGenerator(instance, stageGeneratorProvider.get());
    injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
    injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
  }

  // Plain assignment with no null check, so passing null clears the fragment's field.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.application")
  public static void injectApplication(BaseFragment instance, PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.datastore")
  public static void injectDatastore(BaseFragment instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.stageGenerator")
  public static void injectStageGenerator(BaseFragment instance, StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.calendarViewModelFactory")
  public static void injectCalendarViewModelFactory(BaseFragment instance,
      CalendarViewModelFactory calendarViewModelFactory) {
    instance.calendarViewModelFactory = calendarViewModelFactory;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.gson")
  public static void injectGson(BaseFragment instance, Gson gson) {
    instance.gson = gson;
  }

  // ageUpdateUtil is package-private in BaseFragment, unlike the public fields above, so this
  // setter only compiles while this class stays in the same package.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.ageUpdateUtil")
  public static void injectAgeUpdateUtil(BaseFragment instance, AgeUpdateUtil ageUpdateUtil) {
    instance.ageUpdateUtil = ageUpdateUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.remoteConfig")
  public static void injectRemoteConfig(BaseFragment instance, BcRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.common.BaseFragment.advertisement")
  public static void injectAdvertisement(BaseFragment instance, Advertisement advertisement) {
    instance.advertisement = advertisement;
  }
}
