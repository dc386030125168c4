/*
 * Supplies CalendarViewModelFactory objects from providers for its two repositories. The
 * constructor and create only store the providers. Each get call resolves both providers and
 * passes the results to newInstance, which calls the factory's constructor.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository;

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
public final class CalendarViewModelFactory_Factory implements Factory<CalendarViewModelFactory> {
  private final Provider<CalendarFeedRepository> feedRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public CalendarViewModelFactory_Factory(
      Provider<CalendarFeedRepository> feedRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public CalendarViewModelFactory get() {
    // Builds a new factory on every call. Whether two factories share repositories depends on how
    // those providers are bound.
    return newInstance(feedRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static CalendarViewModelFactory_Factory create(
      Provider<CalendarFeedRepository> feedRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new CalendarViewModelFactory_Factory(feedRepositoryProvider, notificationRepositoryProvider);
  }

  // Lets other code build the factory directly from ready repositories, without going through
  // providers.
  public static CalendarViewModelFactory newInstance(CalendarFeedRepository feedRepository,
      NotificationRepository notificationRepository) {
    return new CalendarViewModelFactory(feedRepository, notificationRepository);
  }
}
