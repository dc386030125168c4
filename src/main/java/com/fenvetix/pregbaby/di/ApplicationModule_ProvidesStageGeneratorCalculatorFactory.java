/*
 * Dagger factory for StageGenerator: each get() asks
 * ApplicationModule.providesStageGeneratorCalculator again, and create and the static method let
 * generated components build the factory or call the module directly.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StageGenerator from the module with no dependencies.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesStageGeneratorCalculatorFactory implements Factory<StageGenerator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesStageGeneratorCalculatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StageGenerator get() {
    // Nothing is kept between calls, so any sharing of one instance comes from the module or a
    // scoped wrapper.
    return providesStageGeneratorCalculator(module);
  }

  public static ApplicationModule_ProvidesStageGeneratorCalculatorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesStageGeneratorCalculatorFactory(module);
  }

  public static StageGenerator providesStageGeneratorCalculator(ApplicationModule instance) {
    // A null returned by the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesStageGeneratorCalculator());
  }
}
