/*
 * Dagger members injector for PollsByIdLoader. Each injectMembers call first runs the superclass
 * injector and then assigns mApplication from its provider, so the provider decides whether
 * instances share one application object. A null target throws NullPointerException before any
 * field is set. create is a static factory that wraps the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollsByIdLoader_MembersInjector implements MembersInjector<PollsByIdLoader> {
  private final MembersInjector<AsyncTaskLoader<WeeklyCalendarFeed.PollCardData>> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;

  public PollsByIdLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<WeeklyCalendarFeed.PollCardData>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public void injectMembers(PollsByIdLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so this class's field is set last.
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
  }

  public static MembersInjector<PollsByIdLoader> create(
      MembersInjector<AsyncTaskLoader<WeeklyCalendarFeed.PollCardData>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {
    return new PollsByIdLoader_MembersInjector(supertypeInjector, mApplicationProvider);
  }
}
