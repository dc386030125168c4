/*
 * Dagger members injector for ProcessDeepLinkService. It runs the IntentService supertype injector
 * first and then sets stageGenerator from its provider. create only wraps the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.app.IntentService;

import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessDeepLinkService_MembersInjector implements MembersInjector<ProcessDeepLinkService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<StageGenerator> stageGeneratorProvider;

  public ProcessDeepLinkService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<StageGenerator> stageGeneratorProvider) {
    // Asserts run only when assertions are enabled, so a null argument may not fail here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stageGeneratorProvider != null;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  @Override
  public void injectMembers(ProcessDeepLinkService instance) {
    // A null target is rejected before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() on every injection; whether instances are shared depends on the provider's
    // scope.
    instance.stageGenerator = stageGeneratorProvider.get();
  }

  public static MembersInjector<ProcessDeepLinkService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new ProcessDeepLinkService_MembersInjector(supertypeInjector, stageGeneratorProvider);
  }
}
