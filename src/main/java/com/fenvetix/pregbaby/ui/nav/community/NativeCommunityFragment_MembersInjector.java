/*
 * Injects the fields of a NativeCommunityFragment after the fragment has been created. It holds
 * nine providers: eight feed the fields set through the static setters of
 * BaseFragment_MembersInjector, and the ninth feeds the fragment's own vmFactory. injectMembers
 * reads each provider once per call and writes the base fields before vmFactory, so every base
 * field is already filled by the time vmFactory is set.
 */
package com.fenvetix.pregbaby.ui.nav.community;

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
public final class NativeCommunityFragment_MembersInjector implements MembersInjector<NativeCommunityFragment> {
  /**
   * Providers are stored at construction, not resolved; nothing is fetched until injectMembers
   * runs.
   */
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  private final Provider<CommunityViewModelFactory> vmFactoryProvider;

  /**
   * Arguments are matched by position and mirror create; each provider is kept exactly as passed,
   * with no null check here.
   */
  public NativeCommunityFragment_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<CommunityViewModelFactory> vmFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  /**
   * Static entry point that forwards its nine providers unchanged and in the same order to the
   * constructor, returning the result as the MembersInjector interface.
   */
  public static MembersInjector<NativeCommunityFragment> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<CommunityViewModelFactory> vmFactoryProvider) {
    return new NativeCommunityFragment_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider, calendarViewModelFactoryProvider, gsonProvider, ageUpdateUtilProvider, remoteConfigProvider, advertisementProvider, vmFactoryProvider);
  }

  @Override
  public void injectMembers(NativeCommunityFragment instance) {
    // The eight base-field writes run first in a fixed sequence, and each get happens just before
    // its own write, so a provider that throws leaves every later field, including vmFactory,
    // unset.
    BaseFragment_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // vmFactory comes from its own provider, separate from the calendarViewModelFactory provider
    // used for the base field.
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  /**
   * Writes the field directly, so vmFactory must be accessible from this package; the annotation
   * string names that exact field.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.community.NativeCommunityFragment.vmFactory")
  public static void injectVmFactory(NativeCommunityFragment instance,
      CommunityViewModelFactory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
