/*
 * Dagger members injector for BrightcovePlayerActivity. It runs the BrightcovePlayer supertype
 * injector first, then sets the activity's application and datastore fields from their providers.
 */
package com.fenvetix.pregbaby.ui.video;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.brightcove.player.view.BrightcovePlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrightcovePlayerActivity_MembersInjector
    implements MembersInjector<BrightcovePlayerActivity> {
  private final MembersInjector<BrightcovePlayer> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;
  private final Provider<Datastore> mDatastoreProvider;

  public BrightcovePlayerActivity_MembersInjector(
      MembersInjector<BrightcovePlayer> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<Datastore> mDatastoreProvider) {
    // Null checks run only with JVM assertions enabled. Otherwise a null provider fails at get()
    // during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
    assert mDatastoreProvider != null;
    this.mDatastoreProvider = mDatastoreProvider;
  }

  @Override
  public void injectMembers(BrightcovePlayerActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
    instance.mDatastore = mDatastoreProvider.get();
  }

  /**
   * Convenience factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<BrightcovePlayerActivity> create(
      MembersInjector<BrightcovePlayer> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider,
      Provider<Datastore> mDatastoreProvider) {
    return new BrightcovePlayerActivity_MembersInjector(
        supertypeInjector,
        mApplicationProvider,
        mDatastoreProvider);
  }
}
