/*
 * Dagger members injector for ToolsSyncApiEndpoint. injectMembers fetches one Datastore from the
 * provider on each call, and the static injectMDataStore writes it into the endpoint's mDataStore
 * field, which getUrl reads.
 */
package com.fenvetix.pregbaby.api.endpoint;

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
public final class ToolsSyncApiEndpoint_MembersInjector implements MembersInjector<ToolsSyncApiEndpoint> {
  private final Provider<Datastore> dataStoreProvider;

  public ToolsSyncApiEndpoint_MembersInjector(Provider<Datastore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<ToolsSyncApiEndpoint> create(Provider<Datastore> dataStoreProvider) {
    return new ToolsSyncApiEndpoint_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(ToolsSyncApiEndpoint instance) {
    // Because the value is fetched at injection time, each endpoint gets whatever the provider
    // returns at that moment.
    injectMDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint.mDataStore")
  public static void injectMDataStore(ToolsSyncApiEndpoint instance, Datastore dataStore) {
    instance.mDataStore = dataStore;
  }
}
