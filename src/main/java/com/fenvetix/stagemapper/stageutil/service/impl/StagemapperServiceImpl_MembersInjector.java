/*
 * Fills the two iterator fields of a StagemapperServiceImpl through Dagger's MembersInjector
 * contract. The two providers are captured once, either by the constructor or by create. Each
 * injectMembers call asks each provider for an instance, the pregnancy iterator first and then the
 * default one. It hands each instance to a static setter that writes the field directly. Either
 * setter can also be called on its own to set just one field.
 */
package com.fenvetix.stagemapper.stageutil.service.impl;

import com.fenvetix.stagemapper.stageutil.stage.iterator.DefaultStageIterator;
import com.fenvetix.stagemapper.stageutil.stage.iterator.PregnancyStageIterator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StagemapperServiceImpl_MembersInjector implements MembersInjector<StagemapperServiceImpl> {
  private final Provider<PregnancyStageIterator> pregnancyStageIteratorProvider;

  private final Provider<DefaultStageIterator> defaultStageIteratorProvider;

  public StagemapperServiceImpl_MembersInjector(
      Provider<PregnancyStageIterator> pregnancyStageIteratorProvider,
      Provider<DefaultStageIterator> defaultStageIteratorProvider) {
    this.pregnancyStageIteratorProvider = pregnancyStageIteratorProvider;
    this.defaultStageIteratorProvider = defaultStageIteratorProvider;
  }

  public static MembersInjector<StagemapperServiceImpl> create(
      Provider<PregnancyStageIterator> pregnancyStageIteratorProvider,
      Provider<DefaultStageIterator> defaultStageIteratorProvider) {
    return new StagemapperServiceImpl_MembersInjector(pregnancyStageIteratorProvider, defaultStageIteratorProvider);
  }

  @Override
  public void injectMembers(StagemapperServiceImpl instance) {
    // Provider.get runs on every injectMembers call, so whether injected objects share an iterator
    // depends on how the provider is bound.
    injectPregnancyStageIterator(instance, pregnancyStageIteratorProvider.get());
    injectDefaultStageIterator(instance, defaultStageIteratorProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl.pregnancyStageIterator")
  public static void injectPregnancyStageIterator(StagemapperServiceImpl instance,
      PregnancyStageIterator pregnancyStageIterator) {
    // The assignment needs the target field to be visible from this package, so the field cannot
    // be made private.
    instance.pregnancyStageIterator = pregnancyStageIterator;
  }

  @InjectedFieldSignature("com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl.defaultStageIterator")
  public static void injectDefaultStageIterator(StagemapperServiceImpl instance,
      DefaultStageIterator defaultStageIterator) {
    instance.defaultStageIterator = defaultStageIterator;
  }
}
