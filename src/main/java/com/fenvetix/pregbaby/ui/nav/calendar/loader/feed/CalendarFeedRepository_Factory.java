/*
 * Builds CalendarFeedRepository instances for dependency injection. get() first constructs the
 * repository from the context and executor providers. It then assigns the application, stage
 * generator and awsUtil fields through the members injector's static setters. Every get() call
 * pulls fresh values from each provider and returns a new instance.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader.feed;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class CalendarFeedRepository_Factory implements Factory<CalendarFeedRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  public CalendarFeedRepository_Factory(Provider<Context> contextProvider,
      Provider<Executor> executorProvider, Provider<PregBabyApplication> applicationProvider,
      Provider<StageGenerator> stageGeneratorProvider, Provider<AwsUtil> awsUtilProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.applicationProvider = applicationProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.awsUtilProvider = awsUtilProvider;
  }

  @Override
  public CalendarFeedRepository get() {
    // Construction must come first, because the static setters need an existing instance. The
    // constructor already requests injection from the application component, and these setters
    // then assign the three fields again from the providers.
    CalendarFeedRepository instance = newInstance(contextProvider.get(), executorProvider.get());
    CalendarFeedRepository_MembersInjector.injectMApplication(instance, applicationProvider.get());
    CalendarFeedRepository_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    CalendarFeedRepository_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    return instance;
  }

  public static CalendarFeedRepository_Factory create(Provider<Context> contextProvider,
      Provider<Executor> executorProvider, Provider<PregBabyApplication> applicationProvider,
      Provider<StageGenerator> stageGeneratorProvider, Provider<AwsUtil> awsUtilProvider) {
    return new CalendarFeedRepository_Factory(contextProvider, executorProvider, applicationProvider, stageGeneratorProvider, awsUtilProvider);
  }

  /**
   * Builds the repository without the setter calls, so only the constructor's own injection fills
   * mApplication, stageGenerator and awsUtil.
   */
  public static CalendarFeedRepository newInstance(Context context, Executor executor) {
    return new CalendarFeedRepository(context, executor);
  }
}
