/*
 * Exposes tracker UI state as LiveData, built once in the constructor from a flow and shared by
 * every getState call.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

public final class TrackerViewModel
extends BaseViewModel {
    public final TaggedHolder2 repository;
    public final LiveData sharedState;
    public final WelcomeScreenAbTest settings;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;

    public TrackerViewModel(PregBabyApplication pregBabyApplication, TaggedHolder2 taggedHolder2, WelcomeScreenAbTest welcomeScreenAbTest) {
        super(pregBabyApplication);
        pregBabyApplication.getClass();
        taggedHolder2.getClass();
        welcomeScreenAbTest.getClass();
        this.repository = taggedHolder2;
        this.settings = welcomeScreenAbTest;
        // The state flow starts from a wrapped null. It is handed, with this view model, to the
        // ConfigLoadAction that the collector adapter drives.
        this.stateFlow = AppUtils7.wrapNullable(null);
        ConfigLoadAction loadAction = new ConfigLoadAction(19, this.stateFlow, this);
        CollectorAdapter2 collectorAdapter = new CollectorAdapter2(loadAction, 15);
        // Touches AppDispatchers so its static state is initialized.
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = AppDispatchers.background;
        // flowOn moves the upstream work to Dispatchers.getDefault(). A new UiStateLoading is
        // passed to stateIn alongside the flow.
        this.sharedState = BaseViewModel.stateIn(this, kotlinx.coroutines.flow.FlowKt.flowOn(collectorAdapter, kotlinx.coroutines.Dispatchers.getDefault()), new UiStateLoading(), 1);
    }

    @Override
    public final LiveData getState() {
        return this.sharedState;
    }
}
