/*
 * Generated component that injects fields into StagemapperServiceImpl, StageIterator and
 * StageGenerator. At construction, the two services are wrapped in DoubleCheck providers, so each
 * component instance hands out one StagedayServiceImpl and one StagemapperServiceImpl. Mappers and
 * iterators are not cached: a fresh one comes from the module on each injection. StageIterator
 * receives the shared day service, and StageGenerator receives the shared mapper service plus two
 * new locale mappers.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator_MembersInjector;
import com.fenvetix.stagemapper.stageutil.service.impl.StagedayServiceImpl;
import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl;
import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl_MembersInjector;
import com.fenvetix.stagemapper.stageutil.stage.iterator.StageIterator;
import com.fenvetix.stagemapper.stageutil.stage.iterator.StageIterator_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerStageMapperComponent implements StageMapperComponent {
  private final DaggerStageMapperComponent self = this;

  private Provider<StagedayServiceImpl> stageDayServiceProvider;

  private Provider<StagemapperServiceImpl> stagemapperServiceProvider;

  /**
   * The module is stored before initialize runs, and both the provider factories and the injection
   * methods later read it.
   */
  private DaggerStageMapperComponent(StageMapperModule module) {
    this.module = module;
    initialize(module);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static StageMapperComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final StageMapperModule module) {
    // DoubleCheck memoizes the first result, so each service is built lazily on its first get()
    // and then reused for this component's lifetime.
    this.stageDayServiceProvider = DoubleCheck.provider(StageMapperModule_ProvidesStageDayServiceFactory.create(module));
    this.stagemapperServiceProvider = DoubleCheck.provider(StageMapperModule_ProvideStageMapperServiceFactory.create(module));
  }

  @Override
  public void inject(StagemapperServiceImpl stageMapperService) {
    injectStagemapperService(stageMapperService);
  }

  private StagemapperServiceImpl injectStagemapperService(StagemapperServiceImpl instance) {
    // Both iterators are built anew on every injection, so two injected services never share
    // iterator instances.
    StagemapperServiceImpl_MembersInjector.injectPregnancyStageIterator(instance, StageMapperModule_ProvidesPregnancyStageIteratorFactory.providesPregnancyStageIterator(module));
    StagemapperServiceImpl_MembersInjector.injectDefaultStageIterator(instance, StageMapperModule_ProvidesDefaultStageIteratorFactory.providesDefaultStageIterator(module));
    return instance;
  }

  @Override
  public void inject(StageIterator stageIterator) {
    injectStageIterator(stageIterator);
  }

  private StageIterator injectStageIterator(StageIterator instance) {
    StageIterator_MembersInjector.injectStagedayService(instance, stageDayServiceProvider.get());
    return instance;
  }

  @Override
  public void inject(StageGenerator stageGenerator) {
    injectGenerator(stageGenerator);
  }

  private StageGenerator injectGenerator(StageGenerator instance) {
    StageGenerator_MembersInjector.injectArabicLocaleMapper(instance, StageMapperModule_ProvidesArabicLocaleMapperFactory.providesArabicLocaleMapper(module));
    StageGenerator_MembersInjector.injectLocaleMapper(instance, StageMapperModule_ProvidesLocaleMapperFactory.providesLocaleMapper(module));
    StageGenerator_MembersInjector.injectStageMapperService(instance, stagemapperServiceProvider.get());
    return instance;
  }

  private final StageMapperModule module;

  public static final class Builder {
    private StageMapperModule module;

    private Builder() {
    }

    public StageMapperComponent build() {
      // If no module was supplied, a default StageMapperModule is used, so builder().build() and
      // create() behave the same.
      if (module == null) {
        this.module = new StageMapperModule();
      }
      return new DaggerStageMapperComponent(module);
    }

    public Builder stageMapperModule(StageMapperModule module) {
      // A null module is rejected here instead of when building.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
