/*
 * Dagger-generated injector that gives the debug notification worker its application and its stage
 * generator. It holds one provider per field. injectMembers calls each provider once per injection
 * and stores the result through a static setter that assigns the field directly.
 */
package com.fenvetix.pregbaby.ui.notifications;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DebugNotificationWorker_MembersInjector implements MembersInjector<DebugNotificationWorker> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  public DebugNotificationWorker_MembersInjector(
      Provider<PregBabyApplication> applicationProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    this.applicationProvider = applicationProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  public static MembersInjector<DebugNotificationWorker> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new DebugNotificationWorker_MembersInjector(applicationProvider, stageGeneratorProvider);
  }

  @Override
  public void injectMembers(DebugNotificationWorker instance) {
    // The application is set before the stage generator, so if a provider throws, injection stops
    // partway and the later field stays unset.
    injectApplication(instance, applicationProvider.get());
    injectStageGenerator(instance, stageGeneratorProvider.get());
  }

  /**
   * Public and static, so other generated code can set this one field without using the whole
   * injector.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.notifications.DebugNotificationWorker.application")
  public static void injectApplication(DebugNotificationWorker instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.notifications.DebugNotificationWorker.stageGenerator")
  public static void injectStageGenerator(DebugNotificationWorker instance,
      StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }
}
