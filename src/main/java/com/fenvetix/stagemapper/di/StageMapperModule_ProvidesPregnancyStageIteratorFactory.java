/*
 * Hands Dagger a PregnancyStageIterator by asking the StageMapperModule it holds for one on each
 * get call; the static create and providesPregnancyStageIterator let a component build the factory
 * or call the provider directly.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.stage.iterator.PregnancyStageIterator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PregnancyStageIterator from StageMapperModule.providesPregnancyStageIterator().
 */
@DaggerGenerated
public final class StageMapperModule_ProvidesPregnancyStageIteratorFactory implements Factory<PregnancyStageIterator> {
  private final StageMapperModule module;

  public StageMapperModule_ProvidesPregnancyStageIteratorFactory(StageMapperModule module) {
    this.module = module;
  }

  @Override
  public PregnancyStageIterator get() {
    return providesPregnancyStageIterator(module);
  }

  public static StageMapperModule_ProvidesPregnancyStageIteratorFactory create(StageMapperModule module) {
    return new StageMapperModule_ProvidesPregnancyStageIteratorFactory(module);
  }

  public static PregnancyStageIterator providesPregnancyStageIterator(StageMapperModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesPregnancyStageIterator());
  }
}
