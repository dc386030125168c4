/*
 * Dagger members injector that fills the @Inject field of ContentStageWeekLoader. injectMembers
 * first runs the supertype injector, then asks the provider for a StageGenerator and writes it
 * straight into the loader's package-private field. It does this on every call, so each injected
 * loader gets whatever instance the provider returns. create is the static factory that wires both
 * dependencies.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentStageWeekLoader_MembersInjector implements MembersInjector<ContentStageWeekLoader> {
  private final MembersInjector<AsyncTaskLoader<Object>> supertypeInjector;
  private final Provider<StageGenerator> stageGeneratorProvider;

  public ContentStageWeekLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<Object>> supertypeInjector,
      Provider<StageGenerator> stageGeneratorProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored as
    // is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stageGeneratorProvider != null;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  @Override
  public void injectMembers(ContentStageWeekLoader instance) {
    // A null target fails at once with a NullPointerException, before either injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.stageGenerator = stageGeneratorProvider.get();
  }

  public static MembersInjector<ContentStageWeekLoader> create(
      MembersInjector<AsyncTaskLoader<Object>> supertypeInjector,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new ContentStageWeekLoader_MembersInjector(supertypeInjector, stageGeneratorProvider);
  }
}
