/*
 * Gives Dagger the XML auth API: each get() resolves the AuthRestAdapterXml provider and passes
 * the adapter to AuthModule.providesAuthApiXml through the static helper, which throws a
 * NullPointerException if the module returns null.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthApiXml;
import com.fenvetix.authentication.AuthRestAdapterXml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates AuthApiXml on the auth XML adapter, which is resolved from its provider on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvidesAuthApiXmlFactory implements Factory<AuthApiXml> {
  private final AuthModule module;

  private final Provider<AuthRestAdapterXml> restAdapterXmlProvider;

  public AuthModule_ProvidesAuthApiXmlFactory(AuthModule module, Provider<AuthRestAdapterXml> restAdapterXmlProvider) {
    this.module = module;
    this.restAdapterXmlProvider = restAdapterXmlProvider;
  }

  @Override
  public AuthApiXml get() {
    // The module method runs again on every get() with whatever adapter the provider returns at
    // that moment; only caching inside the provider makes the adapter the same across calls.
    return providesAuthApiXml(module, restAdapterXmlProvider.get());
  }

  public static AuthModule_ProvidesAuthApiXmlFactory create(AuthModule module, Provider<AuthRestAdapterXml> restAdapterXmlProvider) {
    return new AuthModule_ProvidesAuthApiXmlFactory(module, restAdapterXmlProvider);
  }

  public static AuthApiXml providesAuthApiXml(AuthModule instance, AuthRestAdapterXml restAdapterXml) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthApiXml(restAdapterXml));
  }
}
