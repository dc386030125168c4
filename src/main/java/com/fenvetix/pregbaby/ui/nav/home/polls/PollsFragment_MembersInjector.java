/*
 * Fills the injectable fields of a PollsFragment from nine Dagger providers. injectMembers passes
 * eight values, including a StageGenerator and a CalendarViewModelFactory, to the static setters
 * of BaseFragment_MembersInjector for the inherited fields. It then sets the fragment's own
 * vmFactory to a PollsViewModelFactory. Only the providers are stored, so each injection asks
 * every provider for a value again.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsViewModelFactory;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PollsFragment_MembersInjector implements MembersInjector<PollsFragment> {
  private final Provider<PregBabyApplication> application;

  private final Provider<Datastore> datastore;

  private final Provider<StageGenerator> stageGenerator;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactory;

  private final Provider<Gson> gson;

  private final Provider<AgeUpdateUtil> ageUpdateUtil;

  private final Provider<BcRemoteConfig> remoteConfig;

  private final Provider<Advertisement> advertisement;

  private final Provider<PollsViewModelFactory> pollsViewModelFactory;

  /**
   * Only stores the providers and resolves nothing, so no dependency is built until injectMembers
   * runs.
   */
  public PollsFragment_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<StageGenerator> stageGenerator,
      Provider<CalendarViewModelFactory> calendarViewModelFactory, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement,
      Provider<PollsViewModelFactory> pollsViewModelFactory) {
    this.application = application;
    this.datastore = datastore;
    this.stageGenerator = stageGenerator;
    this.calendarViewModelFactory = calendarViewModelFactory;
    this.gson = gson;
    this.ageUpdateUtil = ageUpdateUtil;
    this.remoteConfig = remoteConfig;
    this.advertisement = advertisement;
    this.pollsViewModelFactory = pollsViewModelFactory;
  }

  /**
   * Forwards its arguments in the same positional order to the constructor. No provider is called
   * here.
   */
  public static MembersInjector<PollsFragment> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<StageGenerator> stageGenerator,
      Provider<CalendarViewModelFactory> calendarViewModelFactory, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement,
      Provider<PollsViewModelFactory> pollsViewModelFactory) {
    return new PollsFragment_MembersInjector(application, datastore, stageGenerator, calendarViewModelFactory, gson, ageUpdateUtil, remoteConfig, advertisement, pollsViewModelFactory);
  }

  @Override
  public void injectMembers(PollsFragment instance) {
    // Base fragment fields are injected before the fragment's own vmFactory. If any get() throws,
    // the fields set before it stay assigned and the later ones stay unset.
    BaseFragment_MembersInjector.injectApplication(instance, application.get());
    BaseFragment_MembersInjector.injectDatastore(instance, datastore.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGenerator.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, calendarViewModelFactory.get());
    BaseFragment_MembersInjector.injectGson(instance, gson.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtil.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, remoteConfig.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisement.get());
    // The fragment's own field is set last, from the PollsViewModelFactory provider.
    injectVmFactory(instance, pollsViewModelFactory.get());
  }

  /**
   * Writes vmFactory by direct assignment, so that field must stay non-private and in this
   * package. Because the method is static, other injection code can call it without an injector
   * instance.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.polls.PollsFragment.vmFactory")
  public static void injectVmFactory(PollsFragment instance,
      PollsViewModelFactory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
