/*
 * Dagger members injector that sets the mDataStore field of an existing GraphqlEndpoint. It takes
 * a fresh value from the Datastore provider on each injectMembers call and assigns it through the
 * static injectMDataStore.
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
public final class GraphqlEndpoint_MembersInjector implements MembersInjector<GraphqlEndpoint> {
  private final Provider<Datastore> dataStoreProvider;

  public GraphqlEndpoint_MembersInjector(Provider<Datastore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<GraphqlEndpoint> create(Provider<Datastore> dataStoreProvider) {
    return new GraphqlEndpoint_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(GraphqlEndpoint instance) {
    injectMDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint.mDataStore")
  public static void injectMDataStore(GraphqlEndpoint instance, Datastore mDataStore) {
    // This is a direct field assignment, so injecting a second time replaces the earlier
    // Datastore.
    instance.mDataStore = mDataStore;
  }
}
