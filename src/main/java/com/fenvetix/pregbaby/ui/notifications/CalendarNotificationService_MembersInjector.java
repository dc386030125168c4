/*
 * Dagger-generated injector for the calendar notification service. It keeps one provider each for
 * the application, the datastore and the stage generator. injectMembers pulls one value from each
 * provider and writes it into the matching field through the static setters. The constructor and
 * create take the providers in the same order.
 */
package com.fenvetix.pregbaby.ui.notifications;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CalendarNotificationService_MembersInjector implements MembersInjector<CalendarNotificationService> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  public CalendarNotificationService_MembersInjector(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  public static MembersInjector<CalendarNotificationService> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new CalendarNotificationService_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider);
  }

  @Override
  public void injectMembers(CalendarNotificationService instance) {
    // Fields are set in this order, and each get() runs at injection time. If a provider throws,
    // the fields after it stay unset.
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectStageGenerator(instance, stageGeneratorProvider.get());
  }

  /**
   * Writes the field directly, so the service's field must be visible to this package. Other
   * generated code can call each setter on its own.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService.application")
  public static void injectApplication(CalendarNotificationService instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService.datastore")
  public static void injectDatastore(CalendarNotificationService instance,
      Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService.stageGenerator")
  public static void injectStageGenerator(CalendarNotificationService instance,
      StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }
}
