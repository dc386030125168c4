/*
 * Exposes a LiveData UI state built from the profile repository's shared user-state flow. Each
 * user state first passes through SuspendSteps.storeUser. Two collectState branches of that
 * stream, a FlowAdapter over the raw user state and the trigger flow are then combined. The
 * combined flow runs upstream on DefaultDispatcher before BaseViewModel.stateIn turns it into
 * uiState.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class BabyViewModel extends BaseViewModel {
    public final Repository2 settings;
    public User2 job;

    public final MutableStateFlow trigger;
    public final LiveData uiState;

    public BabyViewModel(PregBabyApplication app, ProfileRepository profileRepo, Repository2 settings) {
        super(app);
        this.settings = settings;

        kotlinx.coroutines.flow.SharedFlow userState = profileRepo.getUserState();

        kotlin.jvm.functions.Function2 suspendLambda = SuspendSteps.storeUser(this);
        // kotlinx's onEach: each user state is stored before it goes on.
        kotlinx.coroutines.flow.Flow filtered = kotlinx.coroutines.flow.FlowKt.onEach(userState, suspendLambda);
        kotlinx.coroutines.flow.Flow uid = FlowKt.collectState(filtered, (kotlin.jvm.functions.Function3) new CollectStageLambda(2, this));
        kotlinx.coroutines.flow.Flow uri = FlowKt.collectState(filtered, (kotlin.jvm.functions.Function3) new CollectStageLambda(3, app));
        FlowAdapter pregDate = new FlowAdapter(userState, 8);
        // Starts at null, so combine is not held back waiting for it. Assigning a new, unequal
        // value makes combine recompute, since a StateFlow skips values equal to its current one.
        this.trigger = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

        kotlinx.coroutines.flow.Flow upcomingBirthday = FlowKt.combine(uid, uri, pregDate, trigger, new CombineLambda2(this, null, 3));
        LiveData source = BaseViewModel.stateIn(this, FlowKt.flowOn(upcomingBirthday, DefaultDispatcher.instance), null, 5);
        this.uiState = source;
    }

    @Override
    public final LiveData getUiState() {
        return uiState;
    }
}
