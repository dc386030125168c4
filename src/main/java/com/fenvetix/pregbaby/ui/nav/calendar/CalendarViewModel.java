/*
 * Holds the calendar screen's data as a lifecycle ViewModel, passing requests and LiveData holders
 * through from a feed repository and a notification repository. loadWeeklyCalendarFeed starts
 * loading cards for the position a CalendarModel describes. The stage, daily read, poll, video,
 * tool, product carousel and snapshot getters expose the feed repository's results. Notification
 * calls go to the notification repository.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenvetix.authentication.viewModel.SingleLiveEvent;
import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregbaby.ui.nav.calendar.model.ProductCarouselData;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Stage;

import java.util.ArrayList;

import javax.inject.Inject;

public class CalendarViewModel extends ViewModel {
    private final CalendarFeedRepository feedRepository;
    private final NotificationRepository notificationRepository;
    private final LiveData<Integer> unreadCount;

    @Inject
    public CalendarViewModel(final CalendarFeedRepository feedRepository, final NotificationRepository notificationRepository){
        this.feedRepository = feedRepository;
        this.notificationRepository = notificationRepository;
        // Read once here, so every call to getNotificationUnreadCount returns this same LiveData
        // object.
        unreadCount = notificationRepository.getUnreadCount();
    }

    public void loadWeeklyCalendarFeed(final CalendarModel model) {
        // Returns nothing itself; results reach the UI through the getters below.
        feedRepository.loadAllCards(model);
    }

    public LiveData<Boolean> getContentLoaded() {
        return feedRepository.getContentLoaded();
    }

    public LiveData<Integer> getNotificationUnreadCount(){
        return unreadCount;
    }

    public void acknowledgeNotifications(){
        notificationRepository.acknowledgeNotifications();
    }

    /**
     * Each getter returns the repository's own holder, so observers see whatever the repository
     * posts to it.
     */
    public MutableLiveData<Stage> getStage(){
        return feedRepository.getStage();
    }
    public MutableLiveData<ArrayList<Card>> getDailyReads(){
        return feedRepository.getDailyReads();
    }
    public SingleLiveEvent<ArrayList<Card>> getWeeklyPolls(){
        return feedRepository.getWeeklyPolls();
    }
    public SingleLiveEvent<ArrayList<Card>> getWeeklyVideos(){
        return feedRepository.getWeeklyVideos();
    }
    public SingleLiveEvent<ArrayList<Card>> getWeeklyTools() {
        return feedRepository.getWeeklyTools();
    }

    public LiveData<ProductCarouselData> getProductCarouselModel() {
        return feedRepository.getProductCarouselModel();
    }

    public SingleLiveEvent<Boolean> isSnapshotDownloaded() {
        return feedRepository.isSnapshotDownloaded();
    }

}
