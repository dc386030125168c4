/*
 * Dagger member injector for MoreFragment. injectMembers first has the app component from
 * AppComponentHolder fill the inherited view fields, then sets the fragment's own application and
 * moreRemoteConfig fields. The static setters write those fields directly, so one field can be set
 * without running the whole sequence. The constructor and create take the same ten providers in
 * the same fixed order.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import unnamed.AppComponentHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  /**
   * Supplies the value for MoreFragment.application; it is a separate provider from
   * applicationProvider, and it is the one that injectMembers reads.
   */
  private final Provider<PregBabyApplication> fragmentApplicationProvider;

  /**
   * Supplies moreRemoteConfig, the fragment's own config field, and is the provider that
   * injectMembers reads for it rather than remoteConfigProvider.
   */
  private final Provider<BcRemoteConfig> fragmentRemoteConfigProvider;

  public MoreFragment_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider,
      Provider<Advertisement> advertisementProvider,
      Provider<PregBabyApplication> fragmentApplicationProvider,
      Provider<BcRemoteConfig> fragmentRemoteConfigProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.fragmentApplicationProvider = fragmentApplicationProvider;
    this.fragmentRemoteConfigProvider = fragmentRemoteConfigProvider;
  }

  /**
   * Arguments follow the constructor's order exactly. Two pairs share a type (PregBabyApplication
   * twice and BcRemoteConfig twice), so passing them swapped would still compile but would wire
   * the wrong provider to a field.
   */
  public static MembersInjector<MoreFragment> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<BcRemoteConfig> remoteConfigProvider,
      Provider<Advertisement> advertisementProvider,
      Provider<PregBabyApplication> fragmentApplicationProvider,
      Provider<BcRemoteConfig> fragmentRemoteConfigProvider) {
    return new MoreFragment_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider, calendarViewModelFactoryProvider, gsonProvider, ageUpdateUtilProvider, remoteConfigProvider, advertisementProvider, fragmentApplicationProvider, fragmentRemoteConfigProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Inherited fields are set first, in BaseFragment's injector order, before the subclass fields
    // below.
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectViewFields(instance);
    // Each get() is taken at the moment of injection, so the value depends on the provider's
    // binding at that time rather than on when the injector was built.
    injectMApplication(instance, fragmentApplicationProvider.get());
    injectRemoteConfig(instance, fragmentRemoteConfigProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.MoreFragment.application")
  public static void injectMApplication(MoreFragment instance, PregBabyApplication mApplication) {
    // Method and field names differ here: injectMApplication writes application and
    // injectRemoteConfig writes moreRemoteConfig, as the InjectedFieldSignature values record.
    instance.application = mApplication;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.MoreFragment.moreRemoteConfig")
  public static void injectRemoteConfig(MoreFragment instance, BcRemoteConfig remoteConfig) {
    instance.moreRemoteConfig = remoteConfig;
  }
}
