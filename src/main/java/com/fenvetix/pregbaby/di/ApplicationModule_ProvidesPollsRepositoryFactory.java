/*
 * Supplies a PollsRepository from an Android Context and a PollsGraphqlService via
 * ApplicationModule.providesPollsRepository. This closes a chain in which a GraphqlAdapter builds
 * the polls service and that service builds the repository. Construction stores only the
 * Providers, so no service or Context is touched until get() runs, and every get() resolves them
 * again.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.api.service.PollsGraphqlService;
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesPollsRepositoryFactory implements Factory<PollsRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PollsGraphqlService> pollsGraphqlServiceProvider;

  public ApplicationModule_ProvidesPollsRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PollsGraphqlService> pollsGraphqlServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pollsGraphqlServiceProvider = pollsGraphqlServiceProvider;
  }

  @Override
  public PollsRepository get() {
    // Context is requested before the polls service, so a failing Context provider means the
    // service is not built on that call.
    return providesPollsRepository(module, contextProvider.get(), pollsGraphqlServiceProvider.get());
  }

  public static ApplicationModule_ProvidesPollsRepositoryFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PollsGraphqlService> pollsGraphqlServiceProvider) {
    return new ApplicationModule_ProvidesPollsRepositoryFactory(module, contextProvider, pollsGraphqlServiceProvider);
  }

  public static PollsRepository providesPollsRepository(ApplicationModule instance, Context context,
      PollsGraphqlService pollsGraphqlService) {
    // A null repository from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesPollsRepository(context, pollsGraphqlService));
  }
}
