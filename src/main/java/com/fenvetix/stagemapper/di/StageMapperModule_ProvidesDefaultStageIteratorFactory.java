/*
 * Supplies DefaultStageIterator through the module's providesDefaultStageIterator method. create
 * and the constructor only store the module; the work happens in the static method, which get and
 * direct callers share.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.stage.iterator.DefaultStageIterator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DefaultStageIterator from StageMapperModule.providesDefaultStageIterator().
 */
@DaggerGenerated
public final class StageMapperModule_ProvidesDefaultStageIteratorFactory implements Factory<DefaultStageIterator> {
  private final StageMapperModule module;

  public StageMapperModule_ProvidesDefaultStageIteratorFactory(StageMapperModule module) {
    this.module = module;
  }

  @Override
  public DefaultStageIterator get() {
    return providesDefaultStageIterator(module);
  }

  public static StageMapperModule_ProvidesDefaultStageIteratorFactory create(StageMapperModule module) {
    return new StageMapperModule_ProvidesDefaultStageIteratorFactory(module);
  }

  public static DefaultStageIterator providesDefaultStageIterator(StageMapperModule instance) {
    // checkNotNullFromProvides rejects a null return with a NullPointerException, so get never
    // yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultStageIterator());
  }
}
