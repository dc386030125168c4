/*
 * Sets the datastore field of a ChildRemovedDialog from a Provider of Datastore, the same way as
 * the kept-dialog injector. The create factory wraps the provider. injectMembers takes a Datastore
 * from it on each call, and the static injectDatastore assigns the field directly.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.dialog;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChildRemovedDialog_MembersInjector implements MembersInjector<ChildRemovedDialog> {
  private final Provider<Datastore> datastoreProvider;

  public ChildRemovedDialog_MembersInjector(Provider<Datastore> datastoreProvider) {
    this.datastoreProvider = datastoreProvider;
  }

  public static MembersInjector<ChildRemovedDialog> create(
      Provider<Datastore> datastoreProvider) {
    return new ChildRemovedDialog_MembersInjector(datastoreProvider);
  }

  @Override
  public void injectMembers(ChildRemovedDialog instance) {
    // The provider is asked once per call, so whether instances share one Datastore depends on how
    // the provider is scoped.
    injectDatastore(instance, datastoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildRemovedDialog.datastore")
  public static void injectDatastore(ChildRemovedDialog instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
