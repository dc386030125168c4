/*
 * Supplies a PollsGraphqlService by passing a GraphqlAdapter to
 * ApplicationModule.providesPollsGraphqlService; the polls repository factory takes this service
 * as input. It uses the same adapter type as the GraphqlService factory, and each get() asks the
 * adapter Provider again before calling the module method.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.GraphqlAdapter;
import com.fenvetix.pregbaby.api.service.PollsGraphqlService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesPollsGraphqlServiceFactory implements Factory<PollsGraphqlService> {
  private final ApplicationModule module;

  private final Provider<GraphqlAdapter> adapterProvider;

  public ApplicationModule_ProvidesPollsGraphqlServiceFactory(ApplicationModule module,
      Provider<GraphqlAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PollsGraphqlService get() {
    // If the adapter provider throws, the exception passes straight to the caller and no service
    // is built.
    return providesPollsGraphqlService(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvidesPollsGraphqlServiceFactory create(ApplicationModule module,
      Provider<GraphqlAdapter> adapterProvider) {
    return new ApplicationModule_ProvidesPollsGraphqlServiceFactory(module, adapterProvider);
  }

  public static PollsGraphqlService providesPollsGraphqlService(ApplicationModule instance,
      GraphqlAdapter adapter) {
    // Static form for callers that already hold an adapter. A null result is turned into
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPollsGraphqlService(adapter));
  }
}
