/*
 * Fills AuthRepository's package-private authRestAdapterXml field, which constructor injection
 * does not cover. injectMembers takes a value from the provider on each call. The static
 * injectAuthRestAdapterXml assigns a given value directly, and AuthRepository_Factory uses it
 * right after construction.
 */
package com.fenvetix.authentication.viewModel;

import com.fenvetix.authentication.AuthRestAdapterXml;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private final Provider<AuthRestAdapterXml> restAdapterXmlProvider;

  public AuthRepository_MembersInjector(Provider<AuthRestAdapterXml> restAdapterXmlProvider) {
    this.restAdapterXmlProvider = restAdapterXmlProvider;
  }

  @Override
  public void injectMembers(AuthRepository instance) {
    injectAuthRestAdapterXml(instance, restAdapterXmlProvider.get());
  }

  public static MembersInjector<AuthRepository> create(
      Provider<AuthRestAdapterXml> restAdapterXmlProvider) {
    return new AuthRepository_MembersInjector(restAdapterXmlProvider);
  }

  @InjectedFieldSignature("com.fenvetix.authentication.viewModel.AuthRepository.authRestAdapterXml")
  public static void injectAuthRestAdapterXml(AuthRepository instance,
      AuthRestAdapterXml authRestAdapterXml) {
    // A plain field write: an earlier value is replaced, and no null check is made.
    instance.authRestAdapterXml = authRestAdapterXml;
  }
}
