/*
 * Dagger factory that builds a NotificationRepository from three providers. get fetches a
 * NotificationsApi, the application and a Datastore, then passes them to the static newInstance,
 * which calls the repository constructor. Nothing is cached here, so every get call constructs a
 * new repository.
 */
package com.fenvetix.pregbaby.api.repository;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.NotificationsApi;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<NotificationsApi> notificationsApiProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  public NotificationRepository_Factory(Provider<NotificationsApi> notificationsApiProvider,
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    this.notificationsApiProvider = notificationsApiProvider;
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public NotificationRepository get() {
    // The three providers are read in the same order as the constructor's parameters.
    return newInstance(notificationsApiProvider.get(), applicationProvider.get(),
        datastoreProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    return new NotificationRepository_Factory(notificationsApiProvider, applicationProvider, datastoreProvider);
  }

  // This method is static so that callers already holding the three dependencies can build a
  // repository without a factory instance.
  public static NotificationRepository newInstance(NotificationsApi notificationsApi,
      PregBabyApplication application, Datastore datastore) {
    return new NotificationRepository(notificationsApi, application, datastore);
  }
}
