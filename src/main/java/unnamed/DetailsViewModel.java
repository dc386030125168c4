package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

public final class DetailsViewModel extends BaseViewModel {
    public final NotificationRepository source;
    public final LiveData state;

    public DetailsViewModel(Application application, NotificationRepository notificationRepository) {
        super(application);
        // Fails early with NullPointerException if the repository is null.
        notificationRepository.getClass();
        this.source = notificationRepository;
        // State wraps the repository's notifications flow and is created once, at construction.
        this.state = BaseViewModel.stateIn(this, new FlowAdapter(notificationRepository.getNotifications(), 10), null, 7);
    }

    /**
     * Delivers the notifications state to [callbacks] while [owner] is alive: each value goes to
     * onResult, then nothing yet to onEmptyFeatureResult, a failed load to onError (logged under
     * [tag]) and the list to onFeatureResult.
     */
    public final void bind(androidx.lifecycle.LifecycleOwner owner, AppCalendarTabCallbacks callbacks, String tag) {
        this.state.observe(owner, value -> {
            callbacks.onResult(value);
            if (value == null) {
                callbacks.onEmptyFeatureResult();
            } else if (value instanceof ApiSuccess) {
                callbacks.onFeatureResult(((ApiSuccess) value).data, false);
            } else if (value instanceof ApiError) {
                ApiError error = (ApiError) value;
                android.util.Log.e(tag, error.getMessage(), error.getCause());
                callbacks.onError(error.getMessage(), error.getCause());
            } else {
                callbacks.onFeatureResult(value, false);
            }
        });
    }

    @Override // unnamed.BaseViewModel
    public final LiveData getState() {
        return this.state;
    }
}
