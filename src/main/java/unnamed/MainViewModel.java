package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

import kotlin.collections.EmptySet;

public final class MainViewModel extends BaseStatefulViewModel {
    
    public final LiveData uiState;
    public final StateStore firstStore;
    public final StateStore secondStore;
    public final StateStore thirdStore;
    public final BookmarkSyncStep syncController;
    public final MultiFlow pollingHelper;
    public final StateStore fourthStore;

    public MainViewModel(Application application, StateStore.Source contentRepository, ZdCoreRepository zdCoreRepository, ResponseDelivery responseDelivery, ProfileRepository profileRepository) {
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
        BookmarkSyncStep actionStep = new BookmarkSyncStep(responseDelivery, profileRepository, SuspendSteps.deliverUpdate(this));
        this.observers.add(actionStep);
        this.syncController = actionStep;
        MultiFlow consentEntry = new MultiFlow(4);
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
        this.uiState = BaseViewModel.stateIn(this, new TaskRunner(5, flowOperator, application), null, 5);
    }

    /** The screen's toggles: the table of contents and the sources section expanded, the slides whose specs are open. */
    public final kotlinx.coroutines.flow.MutableStateFlow tableOfContentExpanded = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final kotlinx.coroutines.flow.MutableStateFlow sourcesExpanded = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final kotlinx.coroutines.flow.MutableStateFlow expandedSlideSpecs = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
    /** The signed-in user's bookmarks, as the sync step last delivered them (the article's bookmark is among them when it has one). */
    public final kotlinx.coroutines.flow.MutableStateFlow bookmarks = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
    /** Whether the device is online, as the screen last reported it. */
    public final kotlinx.coroutines.flow.MutableStateFlow connected = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);

    /**
     * Asks the content stores for the article [request] (the article and its related content); the
     * same request is not sent twice in a row unless [force] is set or its load failed (a retry).
     */
    public final void loadArticle(ArticleRepo request, boolean force) {
        if (!force && request != null && request.equals(this.firstStore.getSelection().getValue()) && !(this.uiState.getValue() instanceof com.fenvetix.pregbaby.ui.UiState.Error)) {
            return;
        }
        this.firstStore.select(request);
        this.secondStore.select(request);
    }

    public final void toggleTableOfContent() {
        this.tableOfContentExpanded.setValue(!((Boolean) this.tableOfContentExpanded.getValue()));
    }

    public final void toggleSources() {
        this.sourcesExpanded.setValue(!((Boolean) this.sourcesExpanded.getValue()));
    }

    /** Opens the specs of slide [slideId], or closes them when they are open. */
    public final void toggleSlideSpecs(long slideId) {
        java.util.LinkedHashSet<Object> expanded = new java.util.LinkedHashSet<>((java.util.Set<?>) this.expandedSlideSpecs.getValue());
        if (!expanded.remove(slideId)) {
            expanded.add(slideId);
        }
        this.expandedSlideSpecs.setValue(expanded);
    }

    /** Back online after being offline, the article asked for is loaded again. */
    public final void onNetworkStateChange(boolean isConnected) {
        boolean wasConnected = (Boolean) this.connected.getValue();
        this.connected.setValue(isConnected);
        Object request = this.firstStore.getSelection().getValue();
        if (isConnected && !wasConnected && request instanceof ArticleRepo) {
            loadArticle((ArticleRepo) request, true);
        }
    }

    /** The sync step's update (SuspendSteps.deliverUpdate): the user's bookmarks are kept for the screen. */
    public final void onUpdate(ReceivedUpdate update) {
        this.bookmarks.setValue(update.getBookmarks());
    }

    @Override
    public final LiveData getState() {
        return this.uiState;
    }
}
