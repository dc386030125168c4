/*
 * Supplies a ConsentRepository that the module builds from a Context and a ConsentsGraphqlService.
 * get resolves the Context provider first and the service provider second. The static
 * providesConsentRepository then passes both to the module and turns a null result into a
 * NullPointerException.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.api.service.ConsentsGraphqlService;
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesConsentRepositoryFactory implements Factory<ConsentRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  // Typed as the ConsentsGraphqlService that
  // ApplicationModule_ProvidesConsentGraphqlServiceFactory supplies; its get is called once per
  // get here.
  private final Provider<ConsentsGraphqlService> consentsGraphqlServiceProvider;

  public ApplicationModule_ProvidesConsentRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ConsentsGraphqlService> consentsGraphqlServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.consentsGraphqlServiceProvider = consentsGraphqlServiceProvider;
  }

  @Override
  public ConsentRepository get() {
    return providesConsentRepository(module, contextProvider.get(), consentsGraphqlServiceProvider.get());
  }

  public static ApplicationModule_ProvidesConsentRepositoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<ConsentsGraphqlService> consentsGraphqlServiceProvider) {
    return new ApplicationModule_ProvidesConsentRepositoryFactory(module, contextProvider, consentsGraphqlServiceProvider);
  }

  // Usable without a factory instance: callers that already hold a Context and service can call
  // this directly and still get the null check.
  public static ConsentRepository providesConsentRepository(ApplicationModule instance,
      Context context, ConsentsGraphqlService consentsGraphqlService) {
    return Preconditions.checkNotNullFromProvides(instance.providesConsentRepository(context, consentsGraphqlService));
  }
}
