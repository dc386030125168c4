/*
 * Sets the injectable fields of a ProcessDeepLinkWorker from providers: the stage generator and
 * the application object. The providers are stored by the constructor or create, and they are only
 * asked for values when injectMembers runs. injectMembers writes stageGenerator first and then
 * pregBabyApplication. Each static method assigns one field directly, which needs that field to be
 * visible to this class in the same package. The annotation on each method names the field it
 * writes.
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
public final class ProcessDeepLinkWorker_MembersInjector implements MembersInjector<ProcessDeepLinkWorker> {
  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<PregBabyApplication> pregBabyApplicationProvider;

  public ProcessDeepLinkWorker_MembersInjector(Provider<StageGenerator> stageGeneratorProvider,
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.pregBabyApplicationProvider = pregBabyApplicationProvider;
  }

  public static MembersInjector<ProcessDeepLinkWorker> create(
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    return new ProcessDeepLinkWorker_MembersInjector(stageGeneratorProvider, pregBabyApplicationProvider);
  }

  @Override
  public void injectMembers(ProcessDeepLinkWorker instance) {
    // Each call asks both providers again, so injecting the same worker twice reads fresh values
    // from them.
    injectStageGenerator(instance, stageGeneratorProvider.get());
    injectPregBabyApplication(instance, pregBabyApplicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.ProcessDeepLinkWorker.stageGenerator")
  public static void injectStageGenerator(ProcessDeepLinkWorker instance,
      StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.ProcessDeepLinkWorker.pregBabyApplication")
  public static void injectPregBabyApplication(ProcessDeepLinkWorker instance,
      PregBabyApplication pregBabyApplication) {
    instance.pregBabyApplication = pregBabyApplication;
  }
}
