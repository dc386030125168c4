/*
 * Builds BumpieMemoryViewModelFactory instances for the dependency graph. On each get(), it takes
 * one BumpieMemoryRepository from its provider and passes it to the factory's injected constructor
 * through newInstance. create wraps a repository provider in a new instance of this class.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class BumpieMemoryViewModelFactory_Factory implements Factory<BumpieMemoryViewModelFactory> {
  private final Provider<BumpieMemoryRepository> repositoryProvider;

  public BumpieMemoryViewModelFactory_Factory(
      Provider<BumpieMemoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BumpieMemoryViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static BumpieMemoryViewModelFactory_Factory create(
      Provider<BumpieMemoryRepository> repositoryProvider) {
    return new BumpieMemoryViewModelFactory_Factory(repositoryProvider);
  }

  public static BumpieMemoryViewModelFactory newInstance(BumpieMemoryRepository repository) {
    return new BumpieMemoryViewModelFactory(repository);
  }
}
