/*
 * Builds NotificationViewModelFactory objects from a NotificationRepository provider. get asks the
 * provider for a repository on every call and hands it to newInstance, which constructs a new
 * factory, so each get returns a distinct object. create only wraps the provider, and newInstance
 * serves callers that already hold a repository.
 */
package com.fenvetix.pregbaby.ui.nav.notification;

import com.fenvetix.pregbaby.api.repository.NotificationRepository;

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
public final class NotificationViewModelFactory_Factory implements Factory<NotificationViewModelFactory> {
  private final Provider<NotificationRepository> repositoryProvider;

  public NotificationViewModelFactory_Factory(
      Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static NotificationViewModelFactory_Factory create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationViewModelFactory_Factory(repositoryProvider);
  }

  public static NotificationViewModelFactory newInstance(NotificationRepository repository) {
    return new NotificationViewModelFactory(repository);
  }
}
