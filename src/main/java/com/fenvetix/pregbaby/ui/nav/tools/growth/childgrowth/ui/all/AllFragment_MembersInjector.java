/*
 * Fills every injected field of an AllFragment from ten providers held since construction. Eight
 * of them feed fields inherited from the base fragment through BaseFragment_MembersInjector. The
 * last two set the fragment's own percentile helper and its own Gson field. Two separate Gson
 * providers are involved: gson goes to the inherited Gson field and summaryGson to the one
 * AllFragment declares, so the fragment ends up holding two Gson references that need not be the
 * same object.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AllFragment_MembersInjector implements MembersInjector<AllFragment> {
  private final Provider<PregBabyApplication> application;

  private final Provider<Datastore> datastore;

  private final Provider<StageGenerator> stageGenerator;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactory;

  private final Provider<Gson> gson;

  private final Provider<AgeUpdateUtil> ageUpdateUtil;

  private final Provider<BcRemoteConfig> remoteConfig;

  private final Provider<Advertisement> advertisement;

  private final Provider<PercentileUtil> percentileUtil;

  /**
   * Feeds AllFragment's own gson field, not the inherited one that the provider named gson fills.
   */
  private final Provider<Gson> summaryGson;

  /**
   * Only stores the providers; the two Gson providers must keep their positions, since both have
   * the same type and swapping them would still compile but send each Gson to the other field.
   */
  public AllFragment_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<StageGenerator> stageGenerator,
      Provider<CalendarViewModelFactory> calendarViewModelFactory, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement, Provider<PercentileUtil> percentileUtil,
      Provider<Gson> summaryGson) {
    this.application = application;
    this.datastore = datastore;
    this.stageGenerator = stageGenerator;
    this.calendarViewModelFactory = calendarViewModelFactory;
    this.gson = gson;
    this.ageUpdateUtil = ageUpdateUtil;
    this.remoteConfig = remoteConfig;
    this.advertisement = advertisement;
    this.percentileUtil = percentileUtil;
    this.summaryGson = summaryGson;
  }

  /**
   * Forwards to the constructor in the same order; as there, the fifth and tenth arguments are
   * both Gson providers and are told apart only by position.
   */
  public static MembersInjector<AllFragment> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<StageGenerator> stageGenerator,
      Provider<CalendarViewModelFactory> calendarViewModelFactory, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement, Provider<PercentileUtil> percentileUtil,
      Provider<Gson> summaryGson) {
    return new AllFragment_MembersInjector(application, datastore, stageGenerator, calendarViewModelFactory, gson, ageUpdateUtil, remoteConfig, advertisement, percentileUtil, summaryGson);
  }

  @Override
  public void injectMembers(AllFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, application.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastore.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGenerator.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactory.get());
    // This is the base class's helper and sets the inherited Gson field.
    BaseFragment_MembersInjector.injectGson(instance, gson.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtil.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfig.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisement.get());
    injectPercentileUtil(instance, percentileUtil.get());
    // This is the local injectGson, whose parameter is typed AllFragment, so the assignment
    // targets the field AllFragment declares.
    injectGson(instance, summaryGson.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment.percentileUtil")
  public static void injectPercentileUtil(AllFragment instance,
      PercentileUtil percentileUtil) {
    instance.percentileUtil = percentileUtil;
  }

  /**
   * Assigns AllFragment.gson directly; because the instance is typed as AllFragment, a field of
   * the same name in the base class is left untouched.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment.gson")
  public static void injectGson(AllFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
