/*
 * Builds CommunityViewModelFactory instances for the Dagger graph. get pulls a PregBabyApplication
 * and a CommunityRepository from the two stored providers and passes them, in that order, to the
 * constructor through newInstance.
 */
package com.fenvetix.pregbaby.ui.nav.community;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.repository.CommunityRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommunityViewModelFactory_Factory implements Factory<CommunityViewModelFactory> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<CommunityRepository> repositoryProvider;

  public CommunityViewModelFactory_Factory(Provider<PregBabyApplication> applicationProvider,
      Provider<CommunityRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityViewModelFactory get() {
    // Both providers are queried on each call and newInstance always calls new, so every get
    // returns a fresh factory object; the application argument is read before the repository.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static CommunityViewModelFactory_Factory create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<CommunityRepository> repositoryProvider) {
    return new CommunityViewModelFactory_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds both values build the factory directly, with no Provider
   * involved.
   */
  public static CommunityViewModelFactory newInstance(PregBabyApplication application,
      CommunityRepository repository) {
    return new CommunityViewModelFactory(application, repository);
  }
}
