/*
 * Builds ProfileViewModelFactory instances for Dagger from four providers: the application, the
 * profile repository, a Gson instance and the datastore. get resolves all four and hands the
 * values to newInstance, which calls the constructor in that same order, while create builds the
 * Dagger factory itself from providers.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewModel;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModelFactory_Factory implements Factory<ProfileViewModelFactory> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Datastore> datastoreProvider;

  public ProfileViewModelFactory_Factory(Provider<PregBabyApplication> applicationProvider,
      Provider<ProfileRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<Datastore> datastoreProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public ProfileViewModelFactory get() {
    // Every call resolves each provider again and constructs a new ProfileViewModelFactory, so
    // whether instances are shared depends on what the providers return, not on this class.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), gsonProvider.get(), datastoreProvider.get());
  }

  public static ProfileViewModelFactory_Factory create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<ProfileRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<Datastore> datastoreProvider) {
    return new ProfileViewModelFactory_Factory(applicationProvider, repositoryProvider, gsonProvider, datastoreProvider);
  }

  public static ProfileViewModelFactory newInstance(PregBabyApplication application,
      ProfileRepository repository, Gson gson, Datastore datastore) {
    // Arguments pass through unchanged, so a caller holding resolved values can skip the providers
    // entirely.
    return new ProfileViewModelFactory(application, repository, gson, datastore);
  }
}
