/*
 * Dagger members injector for RaterActivity. It first runs the BaseActivity injector on the
 * instance, then sets mDatastore from its provider, so superclass fields are filled before the
 * subclass field.
 */
package com.fenvetix.pregbaby.ui.nav.rater;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaterActivity_MembersInjector implements MembersInjector<RaterActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<Datastore> mDatastoreProvider;

  public RaterActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Datastore> mDatastoreProvider) {
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDatastoreProvider != null;
    this.mDatastoreProvider = mDatastoreProvider;
  }

  @Override
  public void injectMembers(RaterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() once for each injection; whether that returns a shared instance depends on the
    // provider's binding.
    instance.mDatastore = mDatastoreProvider.get();
  }

  public static MembersInjector<RaterActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<Datastore> mDatastoreProvider) {
    return new RaterActivity_MembersInjector(supertypeInjector, mDatastoreProvider);
  }
}
