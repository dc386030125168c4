/*
 * Dagger members injector for VideoDataLoader. injectMembers runs the AsyncTaskLoader supertype
 * injector, then assigns the application and stage generator fields from their providers.
 * VideoDataLoader reaches this through the application component's inject(this), inside its own
 * constructor.
 */
package com.fenvetix.pregbaby.ui.video;

import android.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.nav.calendar.model.CalendarDetail;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDataLoader_MembersInjector
    implements MembersInjector<VideoDataLoader> {
  private final MembersInjector<AsyncTaskLoader<CalendarDetail>> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;
  private final Provider<StageGenerator> stageGeneratorProvider;

  public VideoDataLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<CalendarDetail>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    // These null checks run only when JVM assertions are enabled, so they are not a runtime
    // guarantee.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
    assert stageGeneratorProvider != null;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  @Override
  public void injectMembers(VideoDataLoader instance) {
    // A null instance is rejected up front, before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first. Only the two fields below are this class's own, so
    // stageGenerator is non-null after this method only if its provider returns non-null.
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
    instance.stageGenerator = stageGeneratorProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same three arguments.
   */
  public static MembersInjector<VideoDataLoader> create(
      MembersInjector<AsyncTaskLoader<CalendarDetail>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new VideoDataLoader_MembersInjector(
        supertypeInjector,
        mApplicationProvider,
        stageGeneratorProvider);
  }
}
