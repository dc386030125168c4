/*
 * Dagger members injector that fills the stageGenerator field of an already constructed
 * CustomDimensionUtil.StageGeneratorHolder. injectMembers takes one StageGenerator from the stored
 * provider on each call and passes it to the static injectStageGenerator, which assigns the field
 * directly.
 */
package com.fenvetix.pregbaby.analytics;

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
public final class CustomDimensionUtil_StageGeneratorHolder_MembersInjector implements MembersInjector<CustomDimensionUtil.StageGeneratorHolder> {
  private final Provider<StageGenerator> stageGeneratorProvider;

  public CustomDimensionUtil_StageGeneratorHolder_MembersInjector(
      Provider<StageGenerator> stageGeneratorProvider) {
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  public static MembersInjector<CustomDimensionUtil.StageGeneratorHolder> create(
      Provider<StageGenerator> stageGeneratorProvider) {
    return new CustomDimensionUtil_StageGeneratorHolder_MembersInjector(stageGeneratorProvider);
  }

  @Override
  public void injectMembers(CustomDimensionUtil.StageGeneratorHolder instance) {
    // The provider is asked again on every call, so whether separate holders share one generator
    // depends on how that provider is scoped.
    injectStageGenerator(instance, stageGeneratorProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.analytics.CustomDimensionUtil.StageGeneratorHolder.stageGenerator")
  public static void injectStageGenerator(CustomDimensionUtil.StageGeneratorHolder instance,
      StageGenerator stageGenerator) {
    // This is a plain field write, so the field must be visible from this package and keeps only
    // the value from the most recent injection.
    instance.stageGenerator = stageGenerator;
  }
}
