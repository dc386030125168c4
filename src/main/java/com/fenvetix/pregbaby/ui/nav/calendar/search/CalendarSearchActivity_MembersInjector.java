/*
 * Injects a CalendarSearchActivity's fields from the providers it is built with. Dagger obtains it
 * through create or the constructor, which take eleven providers in one fixed order. injectMembers
 * first hands the activity to the app component's injectActivityFields. It then writes the
 * activity's datastore field through the static injectDatastore, using the value taken from the
 * activityDatastore provider.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import unnamed.AppComponentHolder;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Holds nothing but provider references, so one instance can inject any number of activities; each
 * injectMembers call invokes activityDatastore.get() once for the activity being injected.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class CalendarSearchActivity_MembersInjector implements MembersInjector<CalendarSearchActivity> {
  private final Provider<PregBabyApplication> application;

  private final Provider<Datastore> datastore;

  private final Provider<AuthController> authController;

  private final Provider<Gson> gson;

  private final Provider<AgeUpdateUtil> ageUpdateUtil;

  private final Provider<AwsUtil> awsUtil;

  private final Provider<AuthViewModelFactory> authViewModelFactory;

  private final Provider<BcRemoteConfig> remoteConfig;

  private final Provider<Advertisement> advertisement;

  private final Provider<Executor> executor;

  // Source of the Datastore that ends up in the activity's datastore field; injectMembers reads
  // this provider, not the datastore provider declared above it.
  private final Provider<Datastore> activityDatastore;

  public CalendarSearchActivity_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<AuthController> authController,
      Provider<Gson> gson, Provider<AgeUpdateUtil> ageUpdateUtil, Provider<AwsUtil> awsUtil,
      Provider<AuthViewModelFactory> authViewModelFactory, Provider<BcRemoteConfig> remoteConfig,
      Provider<Advertisement> advertisement, Provider<Executor> executor,
      Provider<Datastore> activityDatastore) {
    this.application = application;
    this.datastore = datastore;
    this.authController = authController;
    this.gson = gson;
    this.ageUpdateUtil = ageUpdateUtil;
    this.awsUtil = awsUtil;
    this.authViewModelFactory = authViewModelFactory;
    this.remoteConfig = remoteConfig;
    this.advertisement = advertisement;
    this.executor = executor;
    this.activityDatastore = activityDatastore;
  }

  // Takes the same parameter order as the constructor; callers must put the two Datastore
  // providers in the right slots, because both have the same type and the compiler cannot tell
  // them apart.
  public static MembersInjector<CalendarSearchActivity> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<AuthController> authController, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<AwsUtil> awsUtil,
      Provider<AuthViewModelFactory> authViewModelFactory,
      Provider<BcRemoteConfig> remoteConfig, Provider<Advertisement> advertisement,
      Provider<Executor> executor, Provider<Datastore> activityDatastore) {
    return new CalendarSearchActivity_MembersInjector(application, datastore, authController, gson, ageUpdateUtil, awsUtil, authViewModelFactory, remoteConfig, advertisement, executor, activityDatastore);
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity.datastore")
  public static void injectDatastore(CalendarSearchActivity instance, Datastore datastore) {
    // Assigns the field directly, so CalendarSearchActivity.datastore must stay visible from this
    // package; the annotation above records which field is written.
    instance.datastore = datastore;
  }

  @Override
  public void injectMembers(CalendarSearchActivity instance) {
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectActivityFields(instance);
    // Runs after the component call, so whatever that call leaves in datastore is replaced with
    // activityDatastore's value.
    injectDatastore(instance, activityDatastore.get());
  }
}
