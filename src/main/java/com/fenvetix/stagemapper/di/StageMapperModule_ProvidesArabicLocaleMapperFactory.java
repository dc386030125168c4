/*
 * Supplies ArabicLocaleMapper from the module's providesArabicLocaleMapper method, holding only
 * the module. Each get goes back to the module, so any reuse of one mapper depends on the module
 * or on a scope around this factory.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.stage.ArabicLocaleMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ArabicLocaleMapper from StageMapperModule.providesArabicLocaleMapper().
 */
@DaggerGenerated
public final class StageMapperModule_ProvidesArabicLocaleMapperFactory implements Factory<ArabicLocaleMapper> {
  private final StageMapperModule module;

  public StageMapperModule_ProvidesArabicLocaleMapperFactory(StageMapperModule module) {
    this.module = module;
  }

  @Override
  public ArabicLocaleMapper get() {
    return providesArabicLocaleMapper(module);
  }

  public static StageMapperModule_ProvidesArabicLocaleMapperFactory create(StageMapperModule module) {
    return new StageMapperModule_ProvidesArabicLocaleMapperFactory(module);
  }

  public static ArabicLocaleMapper providesArabicLocaleMapper(StageMapperModule instance) {
    // A null from the module method fails here with a NullPointerException instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providesArabicLocaleMapper());
  }
}
