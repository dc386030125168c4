/*
 * Builds the JSON auth API for Dagger: get() first asks the adapter provider for an
 * AuthRestAdapterJson, then passes it to the module's providesAuthApiJson through the static
 * method, which rejects a null result. The factory keeps only the module and the provider, so
 * whether the adapter is shared depends on the provider it is given.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthApiJson;
import com.fenvetix.authentication.AuthRestAdapterJson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates AuthApiJson on the auth JSON adapter, which is resolved from its provider on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvidesAuthApiJsonFactory implements Factory<AuthApiJson> {
  private final AuthModule module;

  private final Provider<AuthRestAdapterJson> restAdapterJsonProvider;

  public AuthModule_ProvidesAuthApiJsonFactory(AuthModule module, Provider<AuthRestAdapterJson> restAdapterJsonProvider) {
    this.module = module;
    this.restAdapterJsonProvider = restAdapterJsonProvider;
  }

  @Override
  public AuthApiJson get() {
    // The adapter is fetched here and not in the constructor, so the provider is first read when
    // an AuthApiJson is requested.
    return providesAuthApiJson(module, restAdapterJsonProvider.get());
  }

  public static AuthModule_ProvidesAuthApiJsonFactory create(AuthModule module, Provider<AuthRestAdapterJson> restAdapterJsonProvider) {
    return new AuthModule_ProvidesAuthApiJsonFactory(module, restAdapterJsonProvider);
  }

  public static AuthApiJson providesAuthApiJson(AuthModule instance, AuthRestAdapterJson restAdapterJson) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthApiJson(restAdapterJson));
  }
}
