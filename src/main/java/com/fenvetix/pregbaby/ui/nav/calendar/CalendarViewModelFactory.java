/*
 * Builds CalendarViewModel instances for a ViewModelProvider from the two repositories it receives
 * through injection.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository;

import javax.inject.Inject;

public class CalendarViewModelFactory implements ViewModelProvider.Factory {

    private final CalendarFeedRepository feedRepository;
    private final NotificationRepository notificationRepository;

    @Inject
    public CalendarViewModelFactory(final CalendarFeedRepository feedRepository, final NotificationRepository notificationRepository){
        this.feedRepository = feedRepository;
        this.notificationRepository = notificationRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is not checked. The caller must ask for CalendarViewModel or a type
        // it can be assigned to, because the cast is unchecked.
        return (T) new CalendarViewModel(feedRepository, notificationRepository);
    }
}
