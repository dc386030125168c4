/*
 * Sets the injected datastore field of a MemoryMigrationService after running the base
 * IntentService injector. create returns a new injector built from the same two arguments.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.IntentService;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemoryMigrationService_MembersInjector implements MembersInjector<MemoryMigrationService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<Datastore> datastoreProvider;

  public MemoryMigrationService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<Datastore> datastoreProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public void injectMembers(MemoryMigrationService instance) {
    if (instance == null) {
      // A null instance throws before any injection happens.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The service reads datastore at the end of onHandleIntent, so this must have run before then.
    instance.datastore = datastoreProvider.get();
  }

  public static MembersInjector<MemoryMigrationService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<Datastore> datastoreProvider) {  
      return new MemoryMigrationService_MembersInjector(supertypeInjector, datastoreProvider);
  }
}
