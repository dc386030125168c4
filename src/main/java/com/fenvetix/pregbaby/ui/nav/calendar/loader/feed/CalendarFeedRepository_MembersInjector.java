/*
 * Assigns the three @Inject fields of CalendarFeedRepository: application, stage generator and
 * awsUtil. injectMembers pulls one value from each provider and hands it to the matching static
 * setter. The factory calls those same setters directly after construction. Each setter writes
 * straight to the public field without checks, so a null from a provider leaves that field null.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader.feed;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarFeedRepository_MembersInjector implements MembersInjector<CalendarFeedRepository> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  public CalendarFeedRepository_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<StageGenerator> stageGeneratorProvider, Provider<AwsUtil> awsUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.awsUtilProvider = awsUtilProvider;
  }

  public static MembersInjector<CalendarFeedRepository> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<StageGenerator> stageGeneratorProvider, Provider<AwsUtil> awsUtilProvider) {
    return new CalendarFeedRepository_MembersInjector(applicationProvider, stageGeneratorProvider, awsUtilProvider);
  }

  @Override
  public void injectMembers(CalendarFeedRepository instance) {
    // Fields are set in a fixed order: application, then stage generator, then awsUtil. No setter
    // here reads another field, so the order does not affect the result.
    injectMApplication(instance, applicationProvider.get());
    injectStageGenerator(instance, stageGeneratorProvider.get());
    injectAwsUtil(instance, awsUtilProvider.get());
  }

  // InjectedFieldSignature records the fully qualified field that each setter targets.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository.mApplication")
  public static void injectMApplication(CalendarFeedRepository instance,
      PregBabyApplication mApplication) {
    instance.mApplication = mApplication;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository.stageGenerator")
  public static void injectStageGenerator(CalendarFeedRepository instance,
      StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository.awsUtil")
  public static void injectAwsUtil(CalendarFeedRepository instance, AwsUtil awsUtil) {
    instance.awsUtil = awsUtil;
  }
}
