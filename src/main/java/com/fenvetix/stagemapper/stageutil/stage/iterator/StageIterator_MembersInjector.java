/*
 * Injects the day service, the only field StageIterator receives, through Dagger's MembersInjector
 * contract. The provider is held from construction onward. Each injectMembers call takes an
 * instance from it with get and passes that instance to the static setter.
 */
package com.fenvetix.stagemapper.stageutil.stage.iterator;

import com.fenvetix.stagemapper.stageutil.service.impl.StagedayServiceImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StageIterator_MembersInjector implements MembersInjector<StageIterator> {
  private final Provider<StagedayServiceImpl> stagedayServiceProvider;

  public StageIterator_MembersInjector(Provider<StagedayServiceImpl> stagedayServiceProvider) {
    this.stagedayServiceProvider = stagedayServiceProvider;
  }

  public static MembersInjector<StageIterator> create(
      Provider<StagedayServiceImpl> stagedayServiceProvider) {
    return new StageIterator_MembersInjector(stagedayServiceProvider);
  }

  @Override
  public void injectMembers(StageIterator instance) {
    injectStagedayService(instance, stagedayServiceProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.stagemapper.stageutil.stage.iterator.StageIterator.stagedayService")
  public static void injectStagedayService(StageIterator instance,
      StagedayServiceImpl stagedayService) {
    // The direct write works only because the field is package-private and this class sits in the
    // same package.
    instance.stagedayService = stagedayService;
  }
}
