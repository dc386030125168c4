/*
 * Exposes a UI state as LiveData built once in the constructor from the user state stream of the
 * profile repository, combined with a loading flag that starts at false.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

public final class TrackerViewModel2 extends BaseViewModel {
    public final ProfileRepository session;
    public final DeferredCallTask state;
    public final GrowthTrackerRepository settings;
    public final AppPreferences repository;
    public final androidx.lifecycle.SavedStateHandle analytics;
    public final kotlinx.coroutines.flow.MutableStateFlow loading;

    public String title;
    public Long childId;
    public Long dueDate;

    public TrackerViewModel2(Application application, Long dueDate, AppPreferences repository, ProfileRepository session, GrowthTrackerRepository settings, androidx.lifecycle.SavedStateHandle analytics) {
        super(application);
        // getClass() makes a null repository or session throw a NullPointerException at once.
        repository.getClass();
        session.getClass();
        this.repository = repository;
        this.session = session;
        this.settings = settings;
        this.analytics = analytics;
        this.dueDate = dueDate;

        UserStateStream userState = session.getUserState();

        // The user state is mapped, combined with the loading flow through FlowOperator and
        // CombineLambda, and turned into state by stateOf.
        FlowMapper sharings = new FlowMapper(1, userState, this);
        this.loading = AppUtils7.wrapNullable(Boolean.FALSE);
        CombineLambda combine = new CombineLambda(3, null, 1);
        FlowOperator updates = new FlowOperator(sharings, 2, this.loading, combine);
        this.state = BaseViewModel.stateOf(this, updates, null, 7);
    }

    @Override
    public final LiveData uiState() {
        return this.state;
    }
}
