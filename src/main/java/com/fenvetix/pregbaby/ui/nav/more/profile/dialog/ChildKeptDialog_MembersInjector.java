/*
 * Sets the datastore field of a ChildKeptDialog from a Provider of Datastore. The create factory
 * wraps the provider in an injector. Each injectMembers call takes one Datastore from the provider
 * and passes it to the static injectDatastore, which assigns the field directly.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.dialog;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChildKeptDialog_MembersInjector implements MembersInjector<ChildKeptDialog> {
  private final Provider<Datastore> datastoreProvider;

  public ChildKeptDialog_MembersInjector(Provider<Datastore> datastoreProvider) {
    this.datastoreProvider = datastoreProvider;
  }

  public static MembersInjector<ChildKeptDialog> create(Provider<Datastore> datastoreProvider) {
    return new ChildKeptDialog_MembersInjector(datastoreProvider);
  }

  @Override
  public void injectMembers(ChildKeptDialog instance) {
    // The provider is asked once per call, so whether dialogs share one Datastore depends on how
    // the provider is scoped.
    injectDatastore(instance, datastoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildKeptDialog.datastore")
  public static void injectDatastore(ChildKeptDialog instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
