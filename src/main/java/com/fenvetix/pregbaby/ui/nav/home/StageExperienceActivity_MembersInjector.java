/*
 * Injects a StageExperienceActivity after it has been created, through the activity path rather
 * than the fragment path. Ten values go to the fields set by BaseActivity_MembersInjector, then
 * three go to fields of StageExperienceActivity itself. The constructor captures thirteen
 * providers, and injectMembers reads each one once per call, in the order the writes appear.
 * PregBabyApplication and Advertisement are each requested through two providers, one for the base
 * setter and one for the activity's own field.
 */
package com.fenvetix.pregbaby.ui.nav.home;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class StageExperienceActivity_MembersInjector implements MembersInjector<StageExperienceActivity> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  /**
   * Written with the full package name, but it is the same Advertisement type as the import, so
   * this provider and advertisementProvider2 share a type.
   */
  private final Provider<com.fenvetix.advertisement.Advertisement> advertisementProvider;

  /**
   * Passed only to the base-class executor setter; no executor field of the activity itself is set
   * here.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider;

  /**
   * Second PregBabyApplication provider; it feeds the activity's pregBabyApplication field, while
   * applicationProvider feeds the base setter.
   */
  private final Provider<PregBabyApplication> appProvider;

  private final Provider<Advertisement> advertisementProvider2;

  /**
   * Arguments are matched by position: the first and twelfth are both PregBabyApplication, and the
   * ninth and thirteenth are both Advertisement, so only their order decides which field each one
   * reaches.
   */
  public StageExperienceActivity_MembersInjector(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider,
      Provider<com.fenvetix.advertisement.Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<PregBabyApplication> appProvider,
      Provider<Advertisement> advertisementProvider2) {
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
    this.calendarViewModelFactoryProvider = calendarViewModelFactoryProvider;
    this.appProvider = appProvider;
    this.advertisementProvider2 = advertisementProvider2;
  }

  /**
   * Passes all thirteen providers to the constructor in the same order and returns the injector as
   * a MembersInjector.
   */
  public static MembersInjector<StageExperienceActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider,
      Provider<com.fenvetix.advertisement.Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<CalendarViewModelFactory> calendarViewModelFactoryProvider,
      Provider<PregBabyApplication> appProvider,
      Provider<Advertisement> advertisementProvider2) {
    return new StageExperienceActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, calendarViewModelFactoryProvider, appProvider, advertisementProvider2);
  }

  @Override
  public void injectMembers(StageExperienceActivity instance) {
    // The ten BaseActivity writes run first, each get just before its write; an exception from any
    // provider stops the sequence and leaves every later field unset.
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
    // injectCalendarViewModelFactory stores its value in the field stageRepository, so the
    // calendar factory is reachable on the activity under that name.
    injectCalendarViewModelFactory(instance, calendarViewModelFactoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAdvertisement(instance, advertisementProvider2.get());
  }

  /**
   * The target field is stageRepository, whose type accepts a CalendarViewModelFactory; the method
   * name follows the parameter type, not the field.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity.stageRepository")
  public static void injectCalendarViewModelFactory(StageExperienceActivity instance,
      CalendarViewModelFactory calendarViewModelFactory) {
    instance.stageRepository = calendarViewModelFactory;
  }

  /**
   * Writes pregBabyApplication from appProvider, a provider separate from the one given to the
   * base setter.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity.pregBabyApplication")
  public static void injectApp(StageExperienceActivity instance, PregBabyApplication app) {
    instance.pregBabyApplication = app;
  }

  /**
   * Sets the activity's own advertisement field from advertisementProvider2; the value from
   * advertisementProvider was already passed to the base setter earlier in injectMembers.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity.advertisement")
  public static void injectAdvertisement(StageExperienceActivity instance,
      Advertisement advertisement) {
    instance.advertisement = advertisement;
  }
}
