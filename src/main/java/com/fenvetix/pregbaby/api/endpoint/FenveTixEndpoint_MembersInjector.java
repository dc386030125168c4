/*
 * Dagger members injector for FenveTixEndpoint. injectMembers pulls one Datastore from the stored
 * provider on each call and hands it to the static injectMDataStore, which assigns the field. The
 * static method can also be called directly with a Datastore already in hand.
 */
package com.fenvetix.pregbaby.api.endpoint;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets FenveTixEndpoint.mDataStore on an instance that already exists. The endpoint's
 * constructor asks the app component to inject itself, which sets this field.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FenveTixEndpoint_MembersInjector implements MembersInjector<FenveTixEndpoint> {
  private final Provider<Datastore> dataStoreProvider;

  public FenveTixEndpoint_MembersInjector(Provider<Datastore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<FenveTixEndpoint> create(Provider<Datastore> dataStoreProvider) {
    return new FenveTixEndpoint_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(FenveTixEndpoint instance) {
    injectMDataStore(instance, dataStoreProvider.get());
  }

  // The annotation records the fully qualified name of the field that injectMDataStore writes.
  @InjectedFieldSignature("com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint.mDataStore")
  public static void injectMDataStore(FenveTixEndpoint instance, Datastore dataStore) {
    instance.mDataStore = dataStore;
  }
}
