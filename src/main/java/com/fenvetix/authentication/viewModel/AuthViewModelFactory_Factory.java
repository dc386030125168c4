/*
 * Supplies AuthViewModelFactory to the injection graph. get reads an AuthRepository from the
 * provider and builds a new factory around it on every call. create wraps a provider, and
 * newInstance builds a factory from a repository already in hand.
 */
package com.fenvetix.authentication.viewModel;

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
public final class AuthViewModelFactory_Factory implements Factory<AuthViewModelFactory> {
  private final Provider<AuthRepository> repositoryProvider;

  public AuthViewModelFactory_Factory(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static AuthViewModelFactory_Factory create(Provider<AuthRepository> repositoryProvider) {
    return new AuthViewModelFactory_Factory(repositoryProvider);
  }

  public static AuthViewModelFactory newInstance(AuthRepository repository) {
    return new AuthViewModelFactory(repository);
  }
}
