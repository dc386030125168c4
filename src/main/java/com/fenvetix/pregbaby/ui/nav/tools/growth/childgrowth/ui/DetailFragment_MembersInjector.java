/*
 * Fills every injected field of a DetailFragment from nine providers held since construction.
 * Eight of them feed fields inherited from the base fragment and are set through
 * BaseFragment_MembersInjector's static helpers. The ninth sets the fragment's own percentile
 * helper through injectPercentileUtil. Each injectMembers call asks every provider for one value,
 * in field order, and assigns it.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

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
public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  /**
   * Providers stay unresolved until injection, so building the injector creates none of the
   * dependencies.
   */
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
   * Stores the nine providers as given; no value is fetched here.
   */
  public DetailFragment_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<StageGenerator> stageGenerator,
      Provider<CalendarViewModelFactory> calendarViewModelFactory, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement, Provider<PercentileUtil> percentileUtil) {
    this.application = application;
    this.datastore = datastore;
    this.stageGenerator = stageGenerator;
    this.calendarViewModelFactory = calendarViewModelFactory;
    this.gson = gson;
    this.ageUpdateUtil = ageUpdateUtil;
    this.remoteConfig = remoteConfig;
    this.advertisement = advertisement;
    this.percentileUtil = percentileUtil;
  }

  /**
   * Static factory that only forwards its arguments, in order, to the constructor.
   */
  public static MembersInjector<DetailFragment> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<StageGenerator> stageGenerator,
      Provider<CalendarViewModelFactory> calendarViewModelFactory, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement, Provider<PercentileUtil> percentileUtil) {
    return new DetailFragment_MembersInjector(application, datastore, stageGenerator, calendarViewModelFactory, gson, ageUpdateUtil, remoteConfig, advertisement, percentileUtil);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    // Base-fragment fields come first; if any provider throws, the fields after it, including
    // percentileUtil, stay unset.
    BaseFragment_MembersInjector.injectApplication(instance, application.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastore.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGenerator.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactory.get());
    BaseFragment_MembersInjector.injectGson(instance, gson.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtil.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfig.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisement.get());
    // percentileUtil is declared on DetailFragment itself, so it is set last through this class's
    // own helper.
    injectPercentileUtil(instance, percentileUtil.get());
  }

  /**
   * Assigns the field directly, which needs DetailFragment.percentileUtil to be non-private and
   * visible from this package; any value already there is overwritten.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.DetailFragment.percentileUtil")
  public static void injectPercentileUtil(DetailFragment instance,
      PercentileUtil percentileUtil) {
    instance.percentileUtil = percentileUtil;
  }
}
