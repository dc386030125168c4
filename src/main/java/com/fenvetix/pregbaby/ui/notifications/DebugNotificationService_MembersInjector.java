/*
 * Dagger members injector that fills the injected fields of a DebugNotificationService.
 * injectMembers first runs the injector for the IntentService supertype. It then sets the
 * datastore, application and stage generator fields, in that order, from each Provider's get().
 */
package com.fenvetix.pregbaby.ui.notifications;

import android.app.IntentService;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugNotificationService_MembersInjector
    implements MembersInjector<DebugNotificationService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<Datastore> mDatastoreProvider;
  private final Provider<PregBabyApplication> mApplicationProvider;
  private final Provider<StageGenerator> stageGeneratorProvider;

  public DebugNotificationService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<Datastore> mDatastoreProvider,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later with a NullPointerException at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDatastoreProvider != null;
    this.mDatastoreProvider = mDatastoreProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
    assert stageGeneratorProvider != null;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  @Override
  public void injectMembers(DebugNotificationService instance) {
    // Rejecting null here gives a clear message instead of a failure partway through the field
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected before this class's own fields, matching the order of
    // the class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.mDatastore = mDatastoreProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.stageGenerator = stageGeneratorProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor, and no other logic.
   */
  public static MembersInjector<DebugNotificationService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<Datastore> mDatastoreProvider,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new DebugNotificationService_MembersInjector(
        supertypeInjector,
        mDatastoreProvider,
        mApplicationProvider,
        stageGeneratorProvider);
  }
}
