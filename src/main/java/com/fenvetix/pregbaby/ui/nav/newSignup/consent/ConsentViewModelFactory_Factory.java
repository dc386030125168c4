/*
 * Builds a ConsentViewModelFactory from an application object and a ConsentRepository, each
 * fetched from its own provider. create stores the two providers. get pulls one value from each
 * and passes them to newInstance, which calls the constructor with the application first.
 * newInstance can also be called directly when both values are already at hand.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsentViewModelFactory_Factory implements Factory<ConsentViewModelFactory> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  public ConsentViewModelFactory_Factory(Provider<PregBabyApplication> applicationProvider,
      Provider<ConsentRepository> consentRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  /**
   * Every call fetches both dependencies again and builds a new factory object, since nothing is
   * cached here.
   */
  @Override
  public ConsentViewModelFactory get() {
    return newInstance(applicationProvider.get(), consentRepositoryProvider.get());
  }

  public static ConsentViewModelFactory_Factory create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<ConsentRepository> consentRepositoryProvider) {
    return new ConsentViewModelFactory_Factory(applicationProvider, consentRepositoryProvider);
  }

  public static ConsentViewModelFactory newInstance(PregBabyApplication application,
      ConsentRepository consentRepository) {
    return new ConsentViewModelFactory(application, consentRepository);
  }
}
