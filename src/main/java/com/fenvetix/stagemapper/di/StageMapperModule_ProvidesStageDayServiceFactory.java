/*
 * Hands Dagger a StagedayServiceImpl: each get call asks the held StageMapperModule for one
 * through the static providesStageDayService, which factories built by create and direct callers
 * share.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.service.impl.StagedayServiceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StagedayServiceImpl from StageMapperModule.providesStageDayService().
 */
@DaggerGenerated
public final class StageMapperModule_ProvidesStageDayServiceFactory implements Factory<StagedayServiceImpl> {
  private final StageMapperModule module;

  public StageMapperModule_ProvidesStageDayServiceFactory(StageMapperModule module) {
    this.module = module;
  }

  @Override
  public StagedayServiceImpl get() {
    return providesStageDayService(module);
  }

  public static StageMapperModule_ProvidesStageDayServiceFactory create(StageMapperModule module) {
    return new StageMapperModule_ProvidesStageDayServiceFactory(module);
  }

  public static StagedayServiceImpl providesStageDayService(StageMapperModule instance) {
    // A null from the module method fails here with an exception instead of reaching the code that
    // injects the service.
    return Preconditions.checkNotNullFromProvides(instance.providesStageDayService());
  }
}
