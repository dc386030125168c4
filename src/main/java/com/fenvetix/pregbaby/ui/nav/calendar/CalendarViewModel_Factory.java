/*
 * Supplies CalendarViewModel objects straight from providers for the feed and notification
 * repositories, apart from CalendarViewModelFactory. The constructor and create only store the
 * providers. Each get call resolves both providers and passes them to newInstance, which calls the
 * view model's constructor.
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
public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<CalendarFeedRepository> feedRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public CalendarViewModel_Factory(Provider<CalendarFeedRepository> feedRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Builds a new view model on every call, and asks both providers again each time.
    return newInstance(feedRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<CalendarFeedRepository> feedRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new CalendarViewModel_Factory(feedRepositoryProvider, notificationRepositoryProvider);
  }

  // Lets other code build the view model directly from ready repositories.
  public static CalendarViewModel newInstance(CalendarFeedRepository feedRepository,
      NotificationRepository notificationRepository) {
    return new CalendarViewModel(feedRepository, notificationRepository);
  }
}
