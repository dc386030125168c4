/*
 * Dagger members injector for CalendarDetailLoader. It applies the AsyncTaskLoader supertype
 * injector first and then assigns stageGenerator from its provider. Construction goes through
 * create.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarDetailLoader_MembersInjector implements MembersInjector<CalendarDetailLoader> {
  private final MembersInjector<AsyncTaskLoader<Object>> supertypeInjector;
  private final Provider<StageGenerator> stageGeneratorProvider;

  public CalendarDetailLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<Object>> supertypeInjector,
      Provider<StageGenerator> stageGeneratorProvider) {
    // These asserts are checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stageGeneratorProvider != null;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  @Override
  public void injectMembers(CalendarDetailLoader instance) {
    // A null target is rejected before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider get() on each call; whether the instance is shared depends on the provider's
    // scope.
    instance.stageGenerator = stageGeneratorProvider.get();
  }

  public static MembersInjector<CalendarDetailLoader> create(
      MembersInjector<AsyncTaskLoader<Object>> supertypeInjector,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new CalendarDetailLoader_MembersInjector(supertypeInjector, stageGeneratorProvider);
  }
}
