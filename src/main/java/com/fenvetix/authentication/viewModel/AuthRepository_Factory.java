/*
 * Creates AuthRepository instances for the injection graph. get builds one through the constructor
 * with an AuthServiceXml from its provider, then sets the authRestAdapterXml field, so the field
 * is filled before the instance is returned. create only wraps the two providers. newInstance
 * calls the constructor alone and leaves authRestAdapterXml unset.
 */
package com.fenvetix.authentication.viewModel;

import com.fenvetix.authentication.AuthRestAdapterXml;
import com.fenvetix.authentication.AuthServiceXml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthServiceXml> serviceXmlProvider;

  private final Provider<AuthRestAdapterXml> restAdapterXmlProvider;

  public AuthRepository_Factory(Provider<AuthServiceXml> serviceXmlProvider,
      Provider<AuthRestAdapterXml> restAdapterXmlProvider) {
    this.serviceXmlProvider = serviceXmlProvider;
    this.restAdapterXmlProvider = restAdapterXmlProvider;
  }

  @Override
  public AuthRepository get() {
    // Each get asks both providers again; whether they hand back the same objects depends on how
    // they are scoped.
    AuthRepository instance = newInstance(serviceXmlProvider.get());
    AuthRepository_MembersInjector.injectAuthRestAdapterXml(instance, restAdapterXmlProvider.get());
    return instance;
  }

  public static AuthRepository_Factory create(Provider<AuthServiceXml> serviceXmlProvider,
      Provider<AuthRestAdapterXml> restAdapterXmlProvider) {
    return new AuthRepository_Factory(serviceXmlProvider, restAdapterXmlProvider);
  }

  public static AuthRepository newInstance(AuthServiceXml serviceXml) {
    return new AuthRepository(serviceXml);
  }
}
