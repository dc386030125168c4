/*
 * Builds ProfileApi for Dagger: get pulls the auth XML adapter from its provider and hands it,
 * with the module, to the static providesProfileApi. That method calls the module and checks the
 * result. It also serves callers that already hold an adapter.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.authentication.AuthRestAdapterXml;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates ProfileApi on the auth XML adapter, which is resolved from its provider on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesProfileApiFactory implements Factory<ProfileApi> {
  private final ApplicationModule module;

  private final Provider<AuthRestAdapterXml> restAdapterProvider;

  public ApplicationModule_ProvidesProfileApiFactory(ApplicationModule module, Provider<AuthRestAdapterXml> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ProfileApi get() {
    // The adapter is fetched before the module is called, so a failing adapter provider stops get
    // without touching the module.
    return providesProfileApi(module, restAdapterProvider.get());
  }

  public static ApplicationModule_ProvidesProfileApiFactory create(ApplicationModule module, Provider<AuthRestAdapterXml> restAdapterProvider) {
    return new ApplicationModule_ProvidesProfileApiFactory(module, restAdapterProvider);
  }

  public static ProfileApi providesProfileApi(ApplicationModule instance, AuthRestAdapterXml restAdapter) {
    // A null ProfileApi throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileApi(restAdapter));
  }
}
