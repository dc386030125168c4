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

    @Override // unnamed.BaseViewModel
    public final LiveData getState() {
        return this.state;
    }
}
