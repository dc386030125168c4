/*
 * Builds PollsViewModelFactory instances for Dagger from a PregBabyApplication provider and a
 * PollsRepository provider.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PollsViewModelFactory_Factory implements Factory<PollsViewModelFactory> {
  private final Provider<PregBabyApplication> application;

  private final Provider<PollsRepository> repository;

  public PollsViewModelFactory_Factory(Provider<PregBabyApplication> application,
      Provider<PollsRepository> repository) {
    this.application = application;
    this.repository = repository;
  }

  @Override
  public PollsViewModelFactory get() {
    return newInstance(application.get(), repository.get());
  }

  /**
   * Only wraps the two providers. Nothing is resolved until get() is called.
   */
  public static PollsViewModelFactory_Factory create(
      Provider<PregBabyApplication> application, Provider<PollsRepository> repository) {
    return new PollsViewModelFactory_Factory(application, repository);
  }

  /**
   * Builds the factory from values the caller already holds, without going through any provider.
   */
  public static PollsViewModelFactory newInstance(PregBabyApplication application,
      PollsRepository repository) {
    return new PollsViewModelFactory(application, repository);
  }
}
