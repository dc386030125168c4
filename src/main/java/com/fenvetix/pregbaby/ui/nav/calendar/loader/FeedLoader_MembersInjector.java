/*
 * Fills the injectable fields of a FeedLoader. It first runs the injector supplied for its
 * AsyncTaskLoader parent type, then sets the application, datastore and stage generator fields
 * from their providers. The providers are held from construction, and each one's get() is called
 * once on every injectMembers call. The static create method only wraps the constructor, so both
 * ways of building the injector behave the same.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedLoader_MembersInjector implements MembersInjector<FeedLoader> {
  private final MembersInjector<AsyncTaskLoader<WeeklyCalendarFeed>> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;
  private final Provider<Datastore> datastoreProvider;
  private final Provider<StageGenerator> stageGeneratorProvider;

  public FeedLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<WeeklyCalendarFeed>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    // These asserts only run when the JVM has assertions enabled; with them off, a null provider
    // is stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
    assert stageGeneratorProvider != null;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  @Override
  public void injectMembers(FeedLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent-type injection runs before the loader's own fields are set, so anything it sets
    // is in place first.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether that yields a shared or a new instance depends on
    // how the provider was bound.
    instance.mApplication = mApplicationProvider.get();
    instance.datastore = datastoreProvider.get();
    instance.stageGenerator = stageGeneratorProvider.get();
  }

  public static MembersInjector<FeedLoader> create(
      MembersInjector<AsyncTaskLoader<WeeklyCalendarFeed>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new FeedLoader_MembersInjector(supertypeInjector, mApplicationProvider, datastoreProvider, stageGeneratorProvider);
  }
}
