/*
 * Supplies StagemapperServiceImpl to the dependency graph from the module's
 * provideStageMapperService method. get calls the module each time and keeps no instance itself;
 * create builds the factory, and the static method can be called without one.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies StagemapperServiceImpl from StageMapperModule.provideStageMapperService().
 */
@DaggerGenerated
public final class StageMapperModule_ProvideStageMapperServiceFactory implements Factory<StagemapperServiceImpl> {
  private final StageMapperModule module;

  public StageMapperModule_ProvideStageMapperServiceFactory(StageMapperModule module) {
    this.module = module;
  }

  @Override
  public StagemapperServiceImpl get() {
    return provideStageMapperService(module);
  }

  public static StageMapperModule_ProvideStageMapperServiceFactory create(StageMapperModule module) {
    return new StageMapperModule_ProvideStageMapperServiceFactory(module);
  }

  public static StagemapperServiceImpl provideStageMapperService(StageMapperModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStageMapperService());
  }
}
