/*
 * View model that merges stage details, a local toggle, the stored skin tone selection and the
 * tooltip-shown flag into one UI state through ProfileStateTransform, and exposes it as LiveData.
 * Each upstream change produces a new combined state; the toggle starts as false.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

public final class ProfileViewModel2 extends BaseViewModel {
    public final AppPreferences appPreferences;
    public final EventTracker tracker;
    public final kotlinx.coroutines.flow.MutableStateFlow toggleState;
    public final LiveData uiState;

    public ProfileViewModel2(
            Application application,
            StageDetailsRepository stageDetailsRepository,
            AppPreferences appPreferences,
            EventTracker tracker) {
        super(application);
        // The getClass() calls reject null dependencies before anything is stored.
        stageDetailsRepository.getClass();
        appPreferences.getClass();
        tracker.getClass();

        this.appPreferences = appPreferences;
        this.tracker = tracker;
        this.toggleState = AppUtils7.wrapNullable(Boolean.FALSE);

        // Both preference values are read through a ConsentValues cast, so appPreferences must be
        // of that type or the constructor throws ClassCastException.
        kotlinx.coroutines.flow.Flow callbackFlow1 = StoredValue.toFlow(((ConsentValues) appPreferences).yourBodySelectedSkinTone);
        kotlinx.coroutines.flow.Flow callbackFlow2 = StoredValue.toFlow(((ConsentValues) appPreferences).stageDetailsYourBodySkinToneTooltipShown);
        SuspendActionCollector suspendActionCollector = new SuspendActionCollector(callbackFlow2, 4);

        // toggleState must be assigned before this call, since it is passed to combine as one of
        // the sources.
        this.uiState = BaseViewModel.stateIn(
                this,
                FlowCombiner.combine(stageDetailsRepository.stageDetails, this.toggleState, callbackFlow1, suspendActionCollector, new ProfileStateTransform(application, this, null)),
                null,
                7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
