/*
 * Injects a ProfileBabyViewHolder. injectMembers runs the RecyclerView.ViewHolder supertype
 * injector first, then sets mDatastore from its provider on every call. The static create factory
 * and the constructor build the same object.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileBabyViewHolder_MembersInjector implements MembersInjector<ProfileBabyViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<Datastore> mDatastoreProvider;

  public ProfileBabyViewHolder_MembersInjector(MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<Datastore> mDatastoreProvider) {
    // The null checks only run with assertions enabled, so without them a null provider is stored
    // and fails only when injectMembers calls get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDatastoreProvider != null;
    this.mDatastoreProvider = mDatastoreProvider;
  }

  @Override
  public void injectMembers(ProfileBabyViewHolder instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDatastore = mDatastoreProvider.get();
  }

  public static MembersInjector<ProfileBabyViewHolder> create(MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<Datastore> mDatastoreProvider) {
    return new ProfileBabyViewHolder_MembersInjector(supertypeInjector, mDatastoreProvider);  }
}
