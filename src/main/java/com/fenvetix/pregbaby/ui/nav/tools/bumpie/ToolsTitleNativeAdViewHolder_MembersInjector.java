/*
 * Dagger members injector for ToolsTitleNativeAdViewHolder. injectMembers refuses a null instance,
 * lets the RecyclerView.ViewHolder supertype injector run first, and then assigns application and
 * mDatastore from their providers. Those fields must be package-visible for this class to write
 * them. create is a static shortcut to the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsTitleNativeAdViewHolder_MembersInjector implements MembersInjector<ToolsTitleNativeAdViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<PregBabyApplication> applicationProvider;
  private final Provider<Datastore> mDatastoreProvider;

  public ToolsTitleNativeAdViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> mDatastoreProvider) {
    // These checks work only when assertions are enabled. With assertions off, a null dependency
    // is kept and causes a NullPointerException the first time injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mDatastoreProvider != null;
    this.mDatastoreProvider = mDatastoreProvider;
  }

  @Override
  public void injectMembers(ToolsTitleNativeAdViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected before the subclass fields, so inherited members are ready first.
    // Each field takes the result of a fresh get call on its provider.
    supertypeInjector.injectMembers(instance);
    instance.application = applicationProvider.get();
    instance.mDatastore = mDatastoreProvider.get();
  }

  public static MembersInjector<ToolsTitleNativeAdViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> mDatastoreProvider) {
    // Same wiring as the constructor, exposed as a static factory that takes the three
    // dependencies in the same order.
    return new ToolsTitleNativeAdViewHolder_MembersInjector(
        supertypeInjector, applicationProvider, mDatastoreProvider);
  }
}
