/*
 * Sets the two injectable fields of a CalendarModel, stageGenerator and application, from
 * providers. The constructor or create only stores the providers. injectMembers asks each provider
 * once and writes the stage generator before the application. Each static method writes a single
 * field directly, which works because both fields are package-visible to this class.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalendarModel_MembersInjector implements MembersInjector<CalendarModel> {
  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  public CalendarModel_MembersInjector(Provider<StageGenerator> stageGeneratorProvider,
      Provider<PregBabyApplication> applicationProvider) {
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CalendarModel> create(Provider<StageGenerator> stageGeneratorProvider,
      Provider<PregBabyApplication> applicationProvider) {
    return new CalendarModel_MembersInjector(stageGeneratorProvider, applicationProvider);
  }

  @Override
  public void injectMembers(CalendarModel instance) {
    // Each call asks both providers again, so injecting the same model twice writes whatever the
    // providers return on the second call.
    injectStageGenerator(instance, stageGeneratorProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel.stageGenerator")
  public static void injectStageGenerator(CalendarModel instance, StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel.application")
  public static void injectApplication(CalendarModel instance, PregBabyApplication application) {
    instance.application = application;
  }
}
