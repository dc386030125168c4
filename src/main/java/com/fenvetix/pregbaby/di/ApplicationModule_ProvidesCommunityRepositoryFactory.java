/*
 * Supplies a CommunityRepository that the module assembles from a Context, a GraphqlService and a
 * Datastore. The constructor only stores the module and three providers. get resolves all three,
 * in that order, and passes them through the static providesCommunityRepository to the module,
 * whose result must not be null.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.api.repository.CommunityRepository;
import com.fenvetix.pregbaby.api.service.GraphqlService;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesCommunityRepositoryFactory implements Factory<CommunityRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GraphqlService> graphqlServiceProvider;

  private final Provider<Datastore> datastoreProvider;

  // Nothing is resolved here, so building the factory never touches the providers; that is
  // deferred until get.
  public ApplicationModule_ProvidesCommunityRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<GraphqlService> graphqlServiceProvider,
      Provider<Datastore> datastoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.graphqlServiceProvider = graphqlServiceProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public CommunityRepository get() {
    // Every call to get asks each provider again and calls the module again, so any sharing of the
    // repository depends on the providers and module, not on this class.
    return providesCommunityRepository(module, contextProvider.get(), graphqlServiceProvider.get(), datastoreProvider.get());
  }

  public static ApplicationModule_ProvidesCommunityRepositoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<GraphqlService> graphqlServiceProvider, Provider<Datastore> datastoreProvider) {
    return new ApplicationModule_ProvidesCommunityRepositoryFactory(module, contextProvider, graphqlServiceProvider, datastoreProvider);
  }

  public static CommunityRepository providesCommunityRepository(ApplicationModule instance,
      Context context, GraphqlService graphqlService, Datastore datastore) {
    return Preconditions.checkNotNullFromProvides(instance.providesCommunityRepository(context, graphqlService, datastore));
  }
}
