package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

import kotlin.collections.EmptySet;

public final class MainViewModel extends BaseStatefulViewModel {
    
    public final LiveData uiState;
    public final StateStore firstStore;
    public final StateStore secondStore;
    public final StateStore thirdStore;
    public final ActionStep syncController;
    public final ConsentEntry pollingHelper;
    public final StateStore fourthStore;

    public MainViewModel(Application application, ContentRepository contentRepository, ZdCoreRepository zdCoreRepository, ResponseDelivery responseDelivery, CounterFlowDispatcher counterFlowDispatcher) {
        super(application);
        contentRepository.getClass();
        StateStore contentStore = new StateStore(contentRepository, 0);
        // Each component is added to observers as soon as it is created, in the same way for every
        // store and controller.
        this.observers.add(contentStore);
        this.firstStore = contentStore;
        // Uses the same repository as firstStore and differs only in its second argument, 10.
        StateStore secondaryContentStore = new StateStore(contentRepository, 10);
        this.observers.add(secondaryContentStore);
        this.secondStore = secondaryContentStore;
        StateStore repositoryStore = new StateStore(zdCoreRepository);
        this.observers.add(repositoryStore);
        this.thirdStore = repositoryStore;
        ActionStep actionStep = new ActionStep(responseDelivery, counterFlowDispatcher, SuspendSteps.deliverUpdate(this));
        this.observers.add(actionStep);
        this.syncController = actionStep;
        ConsentEntry consentEntry = new ConsentEntry(4);
        this.observers.add(consentEntry);
        this.pollingHelper = consentEntry;
        StateStore defaultStore = new StateStore(new InitialValueProvider(0));
        this.observers.add(defaultStore);
        this.fourthStore = defaultStore;
        // Until combineStates emits, the screen holds two loading sections, two false flags and an
        // empty set, with null for the rest.
        kotlinx.coroutines.flow.Flow combineStates = combineStates();
        LoadingState loadingState = new LoadingState();
        LoadingState otherState = new LoadingState();
        EmptySet emptySet = EmptySet.INSTANCE;
        ScreenState initialState = new ScreenState(loadingState, otherState, null, false, false, emptySet, null, null);
        FlowOperator flowOperator = new FlowOperator(initialState, 1, combineStates, new MultiCaseSuspendLambda(this, null));
        // getState returns uiState, so this task's output is what callers of getState see.
        this.uiState = ArticleArgs.create(this, new TaskRunner(5, flowOperator, application), null, 5);
    }

    @Override
    public final LiveData getState() {
        return this.uiState;
    }
}
