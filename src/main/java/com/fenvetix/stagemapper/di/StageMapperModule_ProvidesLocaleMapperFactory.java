/*
 * Supplies LocaleMapper from the module's providesLocaleMapper method; the factory stores only the
 * module and asks it again on every get.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies LocaleMapper from StageMapperModule.providesLocaleMapper().
 */
@DaggerGenerated
public final class StageMapperModule_ProvidesLocaleMapperFactory implements Factory<LocaleMapper> {
  private final StageMapperModule module;

  public StageMapperModule_ProvidesLocaleMapperFactory(StageMapperModule module) {
    this.module = module;
  }

  @Override
  public LocaleMapper get() {
    return providesLocaleMapper(module);
  }

  public static StageMapperModule_ProvidesLocaleMapperFactory create(StageMapperModule module) {
    return new StageMapperModule_ProvidesLocaleMapperFactory(module);
  }

  public static LocaleMapper providesLocaleMapper(StageMapperModule instance) {
    // A null return from the module method throws a NullPointerException here, so get never hands
    // out null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocaleMapper());
  }
}
