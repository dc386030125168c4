/*
 * Fills the Datastore field of ScopedStorageMigrationWorker from a Dagger provider. create wraps
 * the provider in an injector, and injectMembers asks the provider for a value and passes it to
 * injectDataStore, which writes the worker's dataStore field.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScopedStorageMigrationWorker_MembersInjector implements MembersInjector<ScopedStorageMigrationWorker> {
  private final Provider<Datastore> dataStoreProvider;

  public ScopedStorageMigrationWorker_MembersInjector(Provider<Datastore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ScopedStorageMigrationWorker> create(
      Provider<Datastore> dataStoreProvider) {
    return new ScopedStorageMigrationWorker_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ScopedStorageMigrationWorker instance) {
    // The provider is asked again on every injectMembers call, so injecting two workers makes two
    // get() calls.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.birthprefs.ScopedStorageMigrationWorker.dataStore")
  public static void injectDataStore(ScopedStorageMigrationWorker instance, Datastore dataStore) {
    instance.dataStore = dataStore;
  }
}
